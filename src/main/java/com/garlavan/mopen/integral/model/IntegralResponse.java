/*
 * Response type whose result payload is declared as a FeedbackResponseResult.
 */
package com.garlavan.mopen.integral.model;

import com.garlavan.mopen.feedback.model.FeedbackResponseResult;
import com.garlavan.mopen.model.MOpenResponse;

public class IntegralResponse extends MOpenResponse<FeedbackResponseResult> {

}
