/*
 * Response result wrapping a single CheckInfoBean in its checkinfo field, which stays null until
 * set.
 */
package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenResult;

public class CheckInfoResponseResult extends MOpenResult {

    private CheckInfoBean checkinfo;

    public CheckInfoBean getCheckinfo() {
        return checkinfo;
    }

    public void setCheckinfo(CheckInfoBean checkinfo) {
        this.checkinfo = checkinfo;
    }


}
