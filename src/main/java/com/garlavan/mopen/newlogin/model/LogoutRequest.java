package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

/**
 * 退出登陆接口
 */

public class LogoutRequest extends MOpenRequest<MOpenPara> {

    /**
     * Logout endpoint, sent by LoginManager.logout while the session is still registered.
     */
    @Override
    public String getApi() {
        return "App.Index.logout";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
