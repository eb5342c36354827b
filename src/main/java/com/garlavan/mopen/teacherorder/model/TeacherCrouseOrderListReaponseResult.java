package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.BasePageResponseResult;
import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;

import java.util.ArrayList;

/**
 * One page of the teacher's class course orders; schedulecourselist is null until set.
 */
public class TeacherCrouseOrderListReaponseResult extends BasePageResponseResult {
    private ArrayList<CourseOrderBean> schedulecourselist;

    public ArrayList<CourseOrderBean> getSchedulecourselist() {
        return schedulecourselist;
    }

    public void setSchedulecourselist(ArrayList<CourseOrderBean> schedulecourselist) {
        this.schedulecourselist = schedulecourselist;
    }
}
