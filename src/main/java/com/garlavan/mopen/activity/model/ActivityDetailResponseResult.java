/*
 * Payload of an eventinfo read, holding the single event as an ActivityBean.
 */
package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.MOpenResult;

public class ActivityDetailResponseResult extends MOpenResult{
    private ActivityBean event;

    public ActivityBean getEvent() {
        return event;
    }

    public void setEvent(ActivityBean event) {
        this.event = event;
    }
}
