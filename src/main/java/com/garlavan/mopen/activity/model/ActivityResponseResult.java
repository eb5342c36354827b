package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.BasePageResponseResult;

import java.util.ArrayList;

/**
 * One page of the activity list; eventlist is null until set.
 */
public class ActivityResponseResult extends BasePageResponseResult {
    private ArrayList<ActivityBean> eventlist;

    public ArrayList<ActivityBean> getEventlist() {
        return eventlist;
    }

    public void setEventlist(ArrayList<ActivityBean> eventlist) {
        this.eventlist = eventlist;
    }
}
