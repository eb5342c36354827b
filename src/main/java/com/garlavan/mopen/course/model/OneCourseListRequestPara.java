package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * Paging parameters for the one-to-one and class course lists of the user uid ("0" for oneself).
 */
public class OneCourseListRequestPara extends BasePageRequestPara {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
