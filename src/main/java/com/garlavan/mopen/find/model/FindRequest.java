/*
 * Request for the App.Index.faxian service at version 1.0; it takes only the base MOpenPara
 * parameters and has no fields of its own.
 */
package com.garlavan.mopen.find.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 发现列表获取
 */
public class FindRequest extends MOpenRequest<MOpenPara> {
    /**
     * 获取服务路径
     */
    @Override
    public String getApi() {
        return "App.Index.faxian";
    }

    /**
     * 获取版本号
     */
    @Override
    public String getV() {
        return "1.0";
    }
}
