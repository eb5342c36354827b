/*
 * Reports a changed one-to-one order, with an integer type, to its owner.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

/**
 * 一对一状态改变监听
 */
public interface OnPrivateStateChangeListener {
	void OnChange(int type, PrivateOrderBean bean);
}
