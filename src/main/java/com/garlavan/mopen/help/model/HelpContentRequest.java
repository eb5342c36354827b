/*
 * Request for the App.Index.helpcontent service at version 1.0, whose parameters are a
 * HelpContentRequestPara holding the entry id.
 */
package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 获取帮助内容
 */
public class HelpContentRequest extends MOpenRequest<HelpContentRequestPara> {
    /**
     * 获取服务路径
     */
    @Override
    public String getApi() {
        return "App.Index.helpcontent";
    }

    /**
     * 获取版本号
     */
    @Override
    public String getV() {
        return "1.0";
    }
}
