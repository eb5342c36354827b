/*
 * Request for the App.Index.orderlist API at version 1.0, carrying TeacherOrderListRequestPara
 * parameters.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenRequest;

public class TeacherOrderListRequest extends MOpenRequest<TeacherOrderListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.orderlist";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
