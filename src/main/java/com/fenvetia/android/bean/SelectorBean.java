package com.fenvetia.android.bean;

/**
 * Several chosen base data entries, their ids and their names each joined with commas (both
 * empty when nothing is chosen).
 */
public class SelectorBean {

	private String ids = "";
	private String names = "";

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}
}
