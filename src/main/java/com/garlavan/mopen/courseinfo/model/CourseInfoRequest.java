/*
 * Binds course-info parameters to the App.Index.courseinfo API, version 1.0, which is used for
 * both reading and modifying.
 */
package com.garlavan.mopen.courseinfo.model;

import com.garlavan.mopen.model.MOpenRequest;

public class CourseInfoRequest extends MOpenRequest<CourseInfoRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.courseinfo";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
