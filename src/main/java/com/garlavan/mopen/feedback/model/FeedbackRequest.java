/*
 * Request bound to the App.Index.feedback service at version 1.0, carrying a FeedbackRequestPara
 * as its parameters.
 */
package com.garlavan.mopen.feedback.model;

import com.garlavan.mopen.model.MOpenRequest;

public class FeedbackRequest extends MOpenRequest<FeedbackRequestPara> {
    /**
     * 获取服务路径
     */
    @Override
    public String getApi() {
        return "App.Index.feedback";
    }

    /**
     * 获取版本号
     */
    @Override
    public String getV() {
        return "1.0";
    }
}
