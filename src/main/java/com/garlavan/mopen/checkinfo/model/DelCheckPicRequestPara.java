package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Deletes verification pictures: type is the picture kind, delids the comma-separated picture ids.
 */
public class DelCheckPicRequestPara extends MOpenPara {
    private int type;
    private String delids;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDelids() {
        return delids;
    }

    public void setDelids(String delids) {
        this.delids = delids;
    }
}
