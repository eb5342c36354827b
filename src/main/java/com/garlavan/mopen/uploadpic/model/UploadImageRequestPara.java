package com.garlavan.mopen.uploadpic.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Upload parameters; type names what the pictures are for (for example 100: activity pictures).
 */
public class UploadImageRequestPara extends MOpenPara {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
