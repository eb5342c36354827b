/*
 * Binds credit-list parameters to the App.Index.creditlist API, version 1.0.
 */
package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 根据token获取用户流水
 */

public class CreditListRequest extends MOpenRequest<CreditListRequestPara> {


    @Override
    public String getApi() {
        return "App.Index.creditlist";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
