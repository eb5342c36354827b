/*
 * Response type for the push binding call, whose result is a plain MOpenResult.
 */
package com.garlavan.mopen.push.model;

import com.garlavan.mopen.model.MOpenResponse;
import com.garlavan.mopen.model.MOpenResult;

public class PushResponse extends MOpenResponse<MOpenResult> {
}
