/*
 * Reports a changed class order, with an integer type, to whoever owns the list.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;

/**
 * 班课状态改变监听
 */
public interface OnClassStateChangeListener {
	void OnChange(int type, CourseOrderBean bean);
}
