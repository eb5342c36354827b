/*
 * Extends the inherited filter parameters with one string naming the currently selected class or
 * course type.
 */
package com.fenvetia.android.data;

import com.fenvetia.android.model.BaseFilterParam;

/**
 * 班、课 的类型
 */
public class ClassCourseTypeParam extends BaseFilterParam {

	/**
	 * 当前选中的课程
	 */
	private String currItem;


	/**
	 * Returns null until setCurrItem has been called, because the field has no initial value.
	 */
	public String getCurrItem() {
		return currItem;
	}

	public void setCurrItem(String currItem) {
		this.currItem = currItem;
	}
}
