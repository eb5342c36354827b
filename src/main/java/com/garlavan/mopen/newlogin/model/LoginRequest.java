/*
 * Describes the login call, App.Index.login version 1.0, whose parameters LoginManager.login fills
 * with role, username and password.
 */
package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenRequest;

public class LoginRequest extends MOpenRequest<LoginRequestPara> {

	@Override
	public String getApi() {
		return "App.Index.login";
	}

	@Override
	public String getV() {
		return "1.0";
	}

}
