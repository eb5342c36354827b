package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 老师列表的返回类
 * <p>
 */
public class TeacherListResponse extends MOpenResponse<TeacherListResponseResult> {

}
