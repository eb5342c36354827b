/*
 * Request for the App.Index.identify API at version 1.0, with a CheckStateRequestPara as its
 * parameters.
 */
package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenRequest;

public class CheckStateRequest extends MOpenRequest<CheckStateRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.identify";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
