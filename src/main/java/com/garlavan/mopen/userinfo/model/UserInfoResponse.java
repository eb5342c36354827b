package com.garlavan.mopen.userinfo.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 获取用户信息 响应类
 */
public class UserInfoResponse extends MOpenResponse<UserInfoResponseResult>{

}
