/*
 * Names the App.Index.check_picdel API at version 1.0 and takes a DelCheckPicRequestPara as its
 * parameters.
 */
package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 功能描述: 删除实名认证图片请求
 */
public class DelCheckPicRequest extends MOpenRequest<DelCheckPicRequestPara>{
    @Override
    public String getApi() {
        return "App.Index.check_picdel";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
