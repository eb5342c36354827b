package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Sets a new password for the account of phone, proven by the SMS code verify.
 */
public class FindPwdRequestPara extends MOpenPara {
	private String phone;
	private String verify;
	private String newpassword;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
}
