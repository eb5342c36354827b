/*
 * Parameters for the user-info update: a login token plus the user info as a JSON string, which
 * setPostfile builds from a UserInfoBean with Gson.
 */
package com.garlavan.mopen.userinfo.model;

import com.google.gson.Gson;
import com.garlavan.mopen.model.MOpenPara;

/***
 * 修改用户信息 请求参数类
 */
public class ModifyUserInfoRequestPara extends MOpenPara {
	// 登录凭证
	private String token;

	/**
	 * json格式的用户信息
	 */
	private String postfile;

	public ModifyUserInfoRequestPara() {

	}

	public ModifyUserInfoRequestPara(String token, UserInfoBean postfile) {
		setToken(token);
		setPostfile(postfile);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPostfile() {
		return postfile;
	}

	/**
	 * Takes a bean but stores its Gson JSON text, so getPostfile returns a String, not the bean.
	 */
	public void setPostfile(UserInfoBean postfile) {
		Gson gson = new Gson();
		this.postfile = gson.toJson(postfile);
	}

}
