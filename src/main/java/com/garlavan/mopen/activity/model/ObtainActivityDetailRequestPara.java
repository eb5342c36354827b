package com.garlavan.mopen.activity.model;

/**
 * Parameters for reading one activity's detail, named by eventid.
 */
public class ObtainActivityDetailRequestPara extends ActivityDetailRequestPara {
    private String eventid;

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }
}
