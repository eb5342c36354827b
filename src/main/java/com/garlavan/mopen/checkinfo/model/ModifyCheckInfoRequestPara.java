/*
 * Builds check-info parameters for submitting changes: show_info is set to 0 and the whole
 * CheckInfoBean is stored as JSON in postfile.
 */
package com.garlavan.mopen.checkinfo.model;

import com.google.gson.Gson;

public class ModifyCheckInfoRequestPara extends CheckInfoRequestPara {

    private String postfile;

    public ModifyCheckInfoRequestPara(CheckInfoBean bean){
        setShow_info(0);
        setPostfile(bean);
    }

    public String getPostfile() {
        return postfile;
    }

    /**
     * A fresh Gson with default settings omits null fields, so unset strings or photo lists are
     * left out of postfile.
     */
    public void setPostfile(CheckInfoBean bean) {
        Gson g = new Gson();
        postfile = g.toJson(bean);
    }
}
