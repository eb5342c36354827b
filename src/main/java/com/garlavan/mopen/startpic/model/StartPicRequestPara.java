package com.garlavan.mopen.startpic.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Asks for the start-up and ad picture config of the app type.
 */
public class StartPicRequestPara extends MOpenPara {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
