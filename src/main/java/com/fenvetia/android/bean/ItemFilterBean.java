package com.fenvetia.android.bean;

/**
 * The item chosen before, passed to a choice page so it can mark it again.
 */
public class ItemFilterBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
