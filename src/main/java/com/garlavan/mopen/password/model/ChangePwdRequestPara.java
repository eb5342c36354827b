/*
 * Both passwords are sent exactly as given; nothing here checks that they differ or are non-empty.
 */
package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Changes the logged-in user's password from oldpassword to newpassword.
 */
public class ChangePwdRequestPara extends MOpenPara {
	private String oldpassword;
	private String newpassword;

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
}
