package com.garlavan.mopen.login.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * The stored token an auto login sends.
 */
public class AutoLoginRequestPara extends MOpenPara {
	private String token;

	public AutoLoginRequestPara(String token) {
		this.token = token;
	}
}
