package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 老师 对 订单 的 操作
 */
public class TeacherOrderOperateResponse  extends MOpenResponse<TeacherOrderOperateResponseResult> {
}
