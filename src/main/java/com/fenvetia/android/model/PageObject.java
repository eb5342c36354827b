package com.fenvetia.android.model;

import android.view.View;

/**
 * One built page: its position id, its root view and its page object.
 */
public class PageObject {

	private int position;
	private View view;
	private BasePage page;

	public PageObject(int position, View view, BasePage page) {
		this.position = position;
		this.view = view;
		this.page = page;
	}

	public int getPosition() {
		return position;
	}

	public View getView() {
		return view;
	}

	public BasePage getPage() {
		return page;
	}
}
