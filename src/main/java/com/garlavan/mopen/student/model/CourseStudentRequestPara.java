/*
 * Parameter object carrying one course id for the course student list request; the constructor
 * stores the id through its setter.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.MOpenPara;

public class CourseStudentRequestPara  extends MOpenPara{
    private String courseid;

    public CourseStudentRequestPara(String courseid) {
        setCourseid(courseid);
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }
}
