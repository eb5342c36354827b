/*
 * Request parameters that name one course by id and pick a detail level.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;

public class BaseCourseRequestPara extends MOpenPara {

    private String courseid;
    //0显示基本信息，1显示高级信息，
    private int show_info=1;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getShow_info() {
        return show_info;
    }

    public void setShow_info(int show_info) {
        this.show_info = show_info;
    }
}
