/*
 * Names the endpoint and version for fetching the class course list.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * Typed with OneCourseListRequestPara, so it takes the same parameter class as the one-to-one list
 * request.
 */
public class ClassCourseListRequest extends MOpenRequest<OneCourseListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.schedulecourselist";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
