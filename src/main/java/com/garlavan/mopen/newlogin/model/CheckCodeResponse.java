/*
 * Typed response wrapper whose result is a CheckCodeResponseResult.
 */
package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenResponse;

public class CheckCodeResponse extends  MOpenResponse<CheckCodeResponseResult> {
}
