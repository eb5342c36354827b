/*
 * Holds one page of class course entries; page and pagecount come from BasePageResponseResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.BasePageResponseResult;

import java.util.ArrayList;

/**
 * One page of class courses; schedulecourselist is null until set.
 */
public class ClassCourseListResponseResult extends BasePageResponseResult {
    private ArrayList<ClassCourseInfoBean> schedulecourselist;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this result.
     */
    public ArrayList<ClassCourseInfoBean> getSchedulecourselist() {
        return schedulecourselist;
    }

    public void setSchedulecourselist(ArrayList<ClassCourseInfoBean> schedulecourselist) {
        this.schedulecourselist = schedulecourselist;
    }
}
