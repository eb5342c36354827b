package com.garlavan.mopen.userinfo.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Asks for the user info of uid; without a uid the server answers for the logged-in user.
 */
public class UserInfoRequestPara extends MOpenPara {
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
