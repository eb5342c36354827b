/*
 * Typed response whose result type is ChangePwdResponseResult; PasswordManager never converts to
 * it.
 */
package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenResponse;

public class ChangePwdResponse extends MOpenResponse<ChangePwdResponseResult> {

}
