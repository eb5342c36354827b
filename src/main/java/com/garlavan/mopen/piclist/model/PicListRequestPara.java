package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Asks for the pictures of an activity (eventid) or of a class course (courseid); the constructor
 * sets the one its flag names.
 */
public class PicListRequestPara extends MOpenPara {
    private String eventid;
    private String courseid;

    public PicListRequestPara(boolean isEvent, String id) {
        if (isEvent) {
            eventid = id;
        } else {
            courseid = id;
        }
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }
}
