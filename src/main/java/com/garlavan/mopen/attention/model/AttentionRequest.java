/*
 * Request type for the App.Index.attention API at version 1.0, taking AttentionRequestPara as its
 * parameters.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenRequest;

public class AttentionRequest extends MOpenRequest<AttentionRequestPara> {
    
    @Override
    public String getApi() {
        return "App.Index.attention";
    }

    @Override
    public String getV() {
        return "1.0";
    }
    
}
