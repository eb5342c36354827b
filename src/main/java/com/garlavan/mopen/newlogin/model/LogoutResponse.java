package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 退出登录
 */

public class LogoutResponse extends MOpenResponse<LogoutResponseResult> {
}
