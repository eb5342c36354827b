package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Shared parameters of App.Index.checkinfo: show_info 1 reads the record, 0 modifies it.
 */
public class CheckInfoRequestPara extends MOpenPara {
    private int show_info;

    public int getShow_info() {
        return show_info;
    }

    public void setShow_info(int show_info) {
        this.show_info = show_info;
    }
}
