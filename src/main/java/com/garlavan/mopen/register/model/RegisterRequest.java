/*
 * Registration request sent as API App.Index.register at version 1.0; its parameter type is the
 * base MOpenPara.
 */
package com.garlavan.mopen.register.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 注册 接口
 */
public class RegisterRequest extends MOpenRequest<MOpenPara> {
    @Override
    public String getApi() {
        return "App.Index.register";
    }

    @Override
    public String getV() {
        return "1.0";
    }

}
