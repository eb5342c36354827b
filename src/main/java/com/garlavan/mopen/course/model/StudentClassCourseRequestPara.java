package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Class course search; an empty course_name is left out of the sent parameters.
 */
public class StudentClassCourseRequestPara extends MOpenPara {
    private String course_name;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }
}
