/*
 * Request for the App.Index.myscore service at version 1.0; it uses only the base MOpenPara
 * parameters and has no fields of its own.
 */
package com.garlavan.mopen.integral.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

public class IntegralRequest extends MOpenRequest<MOpenPara>{
    /**
     * 获取服务路径
     */
    @Override
    public String getApi() {
        return "App.Index.myscore";
    }

    /**
     * 获取版本号
     */
    @Override
    public String getV() {
        return "1.0";
    }
}
