package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Login by user name and password as the given role; the check code fields are sent only when set.
 */
public class LoginRequestPara extends MOpenPara {
	private int roleid;
	private String username;
	private String password;
	private String checkcodeid;
	private String checkcode;

	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCheckcodeid(String checkcodeid) {
		this.checkcodeid = checkcodeid;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}
}
