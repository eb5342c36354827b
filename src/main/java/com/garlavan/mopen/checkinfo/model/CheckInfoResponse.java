package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 功能描述: 实名认证请求返回
 */
public class CheckInfoResponse extends MOpenResponse<CheckInfoResponseResult>{


}
