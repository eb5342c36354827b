/*
 * Request descriptor for the start-picture ad call: API App.Index.startpic, version 1.0,
 * parameters StartPicRequestPara.
 */
package com.garlavan.mopen.startpic.model;

import com.garlavan.mopen.model.MOpenRequest;

public class StartPicRequest extends MOpenRequest<StartPicRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.startpic";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
