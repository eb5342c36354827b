/*
 * Names the endpoint and version for fetching one class course's details.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

public class ClassCourseRequest extends MOpenRequest<MOpenPara> {
    @Override
    public String getApi() {
        return "App.Index.schedule_courseinfo";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
