/*
 * Result of a course-info query; it holds the course bean that getCourseInfo hands to the
 * listener's onDataResult.
 */
package com.garlavan.mopen.courseinfo.model;

import com.garlavan.mopen.model.MOpenResult;

public class CourseInfoResponseResult extends MOpenResult {

    /**
     * 	课程信息实体类
     */
    private CourseInfoBean courseinfo;

    public CourseInfoBean getCourseinfo() {
        return courseinfo;
    }

    public void setCourseinfo(CourseInfoBean courseinfo) {
        this.courseinfo = courseinfo;
    }
}
