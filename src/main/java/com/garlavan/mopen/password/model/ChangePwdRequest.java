/*
 * Request descriptor for "App.Index.changepassword", version "1.0", carrying the
 * ChangePwdRequestPara filled by PasswordManager.changePassword.
 */
package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 修改密码
 */
public class ChangePwdRequest extends MOpenRequest<ChangePwdRequestPara> {

	@Override
	public String getApi() {
		return "App.Index.changepassword";
	}

	@Override
	public String getV() {
		return "1.0";
	}

}
