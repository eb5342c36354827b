package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * The phone a check code is sent to, and what for: 1 registration, 2 password recovery.
 */
public class CheckCodeRequestPara extends MOpenPara {
	private String phone;
	private int type;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setType(int type) {
		this.type = type;
	}
}
