/*
 * Typed response for the reset request; PasswordManager reads only isSuccess and never converts to
 * it.
 */
package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenResponse;

public class FindPwdResponse extends MOpenResponse<FindPwdResponseResult> {

}
