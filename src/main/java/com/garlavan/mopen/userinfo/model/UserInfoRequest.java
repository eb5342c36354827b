/*
 * Get-user-info request whose getApi and getV return a fixed API name and version 1.0 for the
 * MOpenRequest base.
 */
package com.garlavan.mopen.userinfo.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 获取用户信息 请求类
 */
public class UserInfoRequest extends MOpenRequest<MOpenPara>{

	@Override
	public String getApi() {
		return "App.Index.userinfo";
	}

	@Override
	public String getV() {
		return "1.0";
	}

}
