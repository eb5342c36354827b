/*
 * Result of the get-user-info call, adding one UserInfoBean field to what MOpenResult already
 * carries.
 */
package com.garlavan.mopen.userinfo.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * 获取用户信息 响应体实体类 
 */
public class UserInfoResponseResult extends MOpenResult{
	
	private UserInfoBean userinfo;

	public UserInfoBean getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfoBean userinfo) {
		this.userinfo = userinfo;
	}
	
}
