/*
 * Base parameters for eventinfo requests, adding only a token that the publish and modify
 * parameter subclasses inherit.
 */
package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.MOpenPara;

public class ActivityDetailRequestPara extends MOpenPara {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
