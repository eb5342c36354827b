/*
 * Device registration request for push, sent as API App.Index.getchannel at version 1.0.
 */
package com.garlavan.mopen.push.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 推送到 为服务器的 设备注册请求
 */

public class PushRequest extends MOpenRequest<PushRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.getchannel";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
