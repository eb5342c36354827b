/*
 * Passes the clicked order's bean to whoever handles the comment action.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import com.garlavan.mopen.teacherorder.model.bean.OrderBean;

/**
 * 评价点击事件监听
 */
public interface OnCommentClickListener {
    void OnComment(OrderBean orderBean);
}
