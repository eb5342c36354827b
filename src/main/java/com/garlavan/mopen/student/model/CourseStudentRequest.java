/*
 * Request descriptor for a course's student list: API App.Index.crouse_studentlist, version 1.0,
 * parameters CourseStudentRequestPara.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.MOpenRequest;

public class CourseStudentRequest extends MOpenRequest<CourseStudentRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.crouse_studentlist";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
