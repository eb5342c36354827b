package com.garlavan.mopen.login.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * Restores a session from a stored token.
 */
public class AutoLoginRequest extends MOpenRequest<AutoLoginRequestPara> {

	@Override
	public String getApi() {
		return "App.Index.autologin";
	}

	@Override
	public String getV() {
		return "1.0";
	}
}
