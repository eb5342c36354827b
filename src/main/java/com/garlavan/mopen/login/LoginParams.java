package com.garlavan.mopen.login;

/**
 * What a login sends: user name, password and the check code with the id it was issued under.
 */
public class LoginParams {
	private String name;
	private String password;
	private String checkCodeId;
	private String checkCode;

	public LoginParams(String name, String password, String checkCodeId, String checkCode) {
		this.name = name;
		this.password = password;
		this.checkCodeId = checkCodeId;
		this.checkCode = checkCode;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getCheckCodeId() {
		return checkCodeId;
	}

	public String getCheckCode() {
		return checkCode;
	}
}
