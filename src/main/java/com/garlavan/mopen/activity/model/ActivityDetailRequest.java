/*
 * Names the eventinfo api at version 1.0 for requests whose parameters are an
 * ActivityDetailRequestPara or one of its subclasses.
 */
package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.MOpenRequest;

public class ActivityDetailRequest extends MOpenRequest<ActivityDetailRequestPara> {

    @Override
    public String getApi() {
        return "App.Index.eventinfo";
    }

    @Override
    public String getV() {
        return "1.0";
    }

}
