package com.garlavan.mopen.userinfo.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 修改用户信息 响应类
 */
public class ModifyUserInfoResponse extends
		MOpenResponse<ModifyUserInfoResponseResult> {

}
