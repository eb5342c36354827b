/*
 * Target type for MOpenManager.ConvertToResult on login answers; its result carries the token and
 * the user profile.
 */
package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenResponse;

public class LoginResponse extends MOpenResponse<LoginResponseResult> {

}
