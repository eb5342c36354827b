/*
 * Names the eventlist api at version 1.0, with ActivityRequestPara as its parameter type, for
 * getActivityList.
 */
package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.MOpenRequest;

public class ActivityRequest extends MOpenRequest<ActivityRequestPara> {

    @Override
    public String getApi() {
        return "App.Index.eventlist";
    }

    @Override
    public String getV() {
        return "1.0";
    }

}
