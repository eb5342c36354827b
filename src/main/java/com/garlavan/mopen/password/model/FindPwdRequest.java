/*
 * Request descriptor for "App.Index.findpassword", version "1.0", carrying FindPwdRequestPara from
 * PasswordManager.findPassword.
 */
package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenRequest;

public class FindPwdRequest extends MOpenRequest<FindPwdRequestPara> {

	@Override
	public String getApi() {
		return "App.Index.findpassword";
	}

	@Override
	public String getV() {
		return "1.0";
	}

}
