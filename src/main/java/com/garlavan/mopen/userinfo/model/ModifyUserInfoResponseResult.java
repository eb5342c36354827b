/*
 * Result of the user-info update call, adding one UserInfoBean field to what MOpenResult already
 * carries.
 */
package com.garlavan.mopen.userinfo.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * 修改用户信息 响应体实体类
 */
public class ModifyUserInfoResponseResult extends MOpenResult {

	private UserInfoBean userinfo;

	public UserInfoBean getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfoBean userinfo) {
		this.userinfo = userinfo;
	}

}
