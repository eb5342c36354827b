/*
 * Wraps a ClassCourseInfoBean and turns its deadline and its start and end times into display
 * strings through DateUtil.getFormatDateBySeconds; getCourseTime joins the two times with " 至 "
 * between them.
 */
package com.fenvetia.android.teacher.app.view.coursetable.util;

import com.fenvetia.android.tools.DateUtil;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;

public class ClassCourseBeanWrapper {

    ClassCourseInfoBean bean;

    public ClassCourseBeanWrapper(ClassCourseInfoBean bean){
        this.bean = bean;
    }

    public String getDeadLineTime(){
        return DateUtil.getFormatDateBySeconds(bean.getDeal_line());
    }

    public String getCourseTime(){
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtil.getFormatDateBySeconds(bean.getStart_time())).append(" 至 ")
                .append(DateUtil.getFormatDateBySeconds(bean.getEnd_time()));
        return sb.toString();
    }
}
