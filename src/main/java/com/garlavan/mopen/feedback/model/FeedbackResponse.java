/*
 * Response typed to carry a FeedbackResponseResult as its result payload.
 */
package com.garlavan.mopen.feedback.model;

import com.garlavan.mopen.model.MOpenResponse;

public class FeedbackResponse extends MOpenResponse<FeedbackResponseResult> {
}
