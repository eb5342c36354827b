/*
 * Names the endpoint and version for a class schedule's status query.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

public class StudentClassCourseStateRequest extends MOpenRequest<MOpenPara>{
    @Override
    public String getApi() {
        return "App.Index.schedulestatus";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
