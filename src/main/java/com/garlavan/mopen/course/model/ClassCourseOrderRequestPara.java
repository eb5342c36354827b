/*
 * Parameters that carry the id of the class course being ordered.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;

public class ClassCourseOrderRequestPara extends MOpenPara {

    /**
     * Public as well as exposed through accessors, so it can be read or written either way.
     */
    public String schedulecourseid;

    public String getSchedulecourseid() {
        return schedulecourseid;
    }

    public void setSchedulecourseid(String schedulecourseid) {
        this.schedulecourseid = schedulecourseid;
    }
}
