/*
 * Describes the verification code call, App.Index.sendsms version 1.0; LoginManager.sendCheck
 * fills it with a CheckCodeRequestPara holding the phone and a type.
 */
package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 获取验证码接口
 *
 */
public class CheckCodeRequest extends MOpenRequest<MOpenPara> {

	@Override
	public String getV() {
		return "1.0";
	}

	@Override
	public String getApi() {
		return "App.Index.sendsms";
	}
}
