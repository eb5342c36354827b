/*
 * Request for the App.Index.crouse_orderlist API at version 1.0, carrying
 * TeacherCrouseOrderListRequestPara parameters.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenRequest;

public class TeacherCrouseOrderListRequest extends MOpenRequest<TeacherCrouseOrderListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.crouse_orderlist";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
