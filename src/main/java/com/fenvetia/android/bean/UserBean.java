package com.fenvetia.android.bean;

/**
 * Account data gathered on the register and find-password pages and handed to the set-password
 * page: phone, check code, nickname and user type (1 student, 2 private teacher, 3 other).
 */
public class UserBean {

	private String phone;
	private String checkCode;
	private String nickName;
	private int userType;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
