/*
 * Request for the App.Index.basedata API at version 1.0, using plain MOpenPara parameters and an
 * empty constructor.
 */
package com.garlavan.mopen.basedata.model;

import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.model.MOpenRequest;

public class BasedataRequest extends MOpenRequest<MOpenPara> {
    
    public BasedataRequest() {
    }

    @Override
    public String getApi() {
        return "App.Index.basedata";
    }

    @Override
    public String getV() {
        return "1.0";
    }
    
}
