package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 老师订单- 私教列表
 */
public class TeacherOrderListResponsePrivate extends MOpenResponse<TeacherOrderListResponsePrivateResult>{
}
