package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * Paging parameters for the credit list of the user uid; type picks the kind of entries (2:
 * comments).
 */
public class CreditListRequestPara extends BasePageRequestPara {
    private String uid;
    private int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
