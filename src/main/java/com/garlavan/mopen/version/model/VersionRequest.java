/*
 * Fixes the API name and version for the version check call and takes VersionRequestPara as its
 * parameter type.
 */
package com.garlavan.mopen.version.model;

import com.garlavan.mopen.model.MOpenRequest;

public class VersionRequest extends MOpenRequest<VersionRequestPara>{
    @Override
    public String getApi() {
        return "App.Index.verson";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
