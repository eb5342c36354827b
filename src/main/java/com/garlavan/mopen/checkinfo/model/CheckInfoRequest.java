/*
 * Request for the App.Index.checkinfo API at version 1.0, with a CheckInfoRequestPara as its
 * parameters.
 */
package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenRequest;

public class CheckInfoRequest extends MOpenRequest<CheckInfoRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.checkinfo";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
