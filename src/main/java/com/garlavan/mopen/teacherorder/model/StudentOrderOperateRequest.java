/*
 * Request for the App.Index.order_studentoperate API at version 1.0, carrying
 * StudentOrderOperateRequestPara parameters.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenRequest;

public class StudentOrderOperateRequest extends MOpenRequest<StudentOrderOperateRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.order_studentoperate";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
