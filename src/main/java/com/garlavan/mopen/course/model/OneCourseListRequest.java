/*
 * Names the endpoint and version for the one-to-one course list.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenRequest;

public class OneCourseListRequest extends MOpenRequest<OneCourseListRequestPara> {

    @Override
    public String getApi() {
        return "App.Index.onecourselist";
    }

    @Override
    public String getV() {
        return "1.0";
    }

}
