/*
 * Result body of the teacher order operation, with a PrivateOrderBean in orderinfo and a
 * CourseOrderBean in courseinfo; both fields start null and change only through their setters, so
 * readers must handle either being absent.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

public class TeacherOrderOperateResponseResult extends MOpenResult {
    private PrivateOrderBean orderinfo;
    private CourseOrderBean courseinfo;

    public PrivateOrderBean getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(PrivateOrderBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public CourseOrderBean getCourseinfo() {
        return courseinfo;
    }

    public void setCourseinfo(CourseOrderBean courseinfo) {
        this.courseinfo = courseinfo;
    }
}
