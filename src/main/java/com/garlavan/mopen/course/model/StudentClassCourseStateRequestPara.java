/*
 * Parameters that carry the id of the schedule whose status is queried.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;

public class StudentClassCourseStateRequestPara extends MOpenPara{
    private String scheduleid;

    public String getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }
}
