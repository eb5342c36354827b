package com.garlavan.mopen.login.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * The session an auto login restores: user, names, session token and login time.
 */
public class AutoLoginResponseResult extends MOpenResult {
	private String userId;
	private String displayName;
	private String name;
	private String sessionToken;
	private int loginTime;

	public String getUserId() {
		return userId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return name;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public int getLoginTime() {
		return loginTime;
	}
}
