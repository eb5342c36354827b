/*
 * Binds credit-balance parameters to the App.Index.user_credit API, version 1.0.
 */
package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 根据token获取用户乐币
 */

public class CreditRequest extends MOpenRequest<CreditRequestPara> {

    @Override
    public String getApi() {
        return "App.Index.user_credit";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
