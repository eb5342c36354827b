/*
 * Request for the App.Index.helplist service at version 1.0; it needs no parameters beyond the
 * base MOpenPara.
 */
package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 获取帮助列表
 */
public class HelpListRequest extends MOpenRequest<MOpenPara> {
    /**
     * 获取服务路径
     */
    @Override
    public String getApi() {
        return "App.Index.helplist";
    }

    /**
     * 获取版本号
     */
    @Override
    public String getV() {
        return "1.0";
    }
}
