/*
 * Plain parameter holder with one string id and one int flag, both set by the caller before
 * sending.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Follow or unfollow a teacher: operate 1 follows, 0 unfollows.
 */
public class AttentionRequestPara extends MOpenPara {
    private String teacherid;
    /**
     * An int defaults to 0, so a request built without setOperate unfollows.
     */
    private int operate;

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
