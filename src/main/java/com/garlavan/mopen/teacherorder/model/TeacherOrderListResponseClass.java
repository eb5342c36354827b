package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 老师订单-班课列表
 */
public class TeacherOrderListResponseClass extends MOpenResponse<TeacherOrderListResponseClassResult>{
}
