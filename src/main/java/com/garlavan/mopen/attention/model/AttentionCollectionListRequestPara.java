package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * Paging parameters for the followed list (type 1) or the collection list (type 2).
 */
public class AttentionCollectionListRequestPara extends BasePageRequestPara {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
