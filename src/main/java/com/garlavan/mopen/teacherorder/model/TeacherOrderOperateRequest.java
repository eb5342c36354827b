/*
 * Request for the App.Index.order_teacheroperate API at version 1.0, carrying
 * TeacherOrderOperateRequestPara parameters.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 老师端 对订单 的 操作
 */
public class TeacherOrderOperateRequest extends MOpenRequest<TeacherOrderOperateRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.order_teacheroperate";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
