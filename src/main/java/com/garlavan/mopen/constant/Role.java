package com.garlavan.mopen.constant;

/**
 * The role a user logs in as; its value is sent as roleid.
 */
public enum Role {
	STUENDT(1), TEACHER(2);

	private final int value;

	Role(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
