/*
 * Result payload for feedback responses, adding nothing beyond MOpenResult.
 */
package com.garlavan.mopen.feedback.model;

import com.garlavan.mopen.model.MOpenResult;

public class FeedbackResponseResult extends MOpenResult {
}
