package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

/**
 * A login's answer: the session token and the user logged in.
 */
public class LoginResponseResult extends MOpenResult {
	private String token;
	private UserInfoBean userInfo;

	public String getToken() {
		return token;
	}

	public UserInfoBean getUserInfo() {
		return userInfo;
	}
}
