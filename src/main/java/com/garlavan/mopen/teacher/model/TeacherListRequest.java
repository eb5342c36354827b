/*
 * Names the teacher list endpoint and version 1.0. searchTeacherOrAgentList fills it with a
 * TeacherListRequestPara.
 */
package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 老师列表的请求类
 * <p/>
 */
public class TeacherListRequest extends MOpenRequest<MOpenPara> {

    @Override
    public String getApi() {
        return "App.Index.teacherlist";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
