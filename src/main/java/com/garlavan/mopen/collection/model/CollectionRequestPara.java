/*
 * Parameter holder that names a teacher's course and says whether to add it to the favourites or
 * remove it.
 */
package com.garlavan.mopen.collection.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Add (operate 1) or remove (operate 0) a course of a teacher from the favourites.
 */
public class CollectionRequestPara extends MOpenPara {
    /**
     * Both ids are strings and stay null unless they are set.
     */
    private String teacherid;
    private String courseid;
    /**
     * Left unset, this int is 0, so the request removes the course instead of adding it.
     */
    private int operate;

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
