package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenPara;
import com.google.gson.Gson;

/**
 * Modifies the class course named by courseid; its new content goes into postfile as JSON.
 */
public class ModifyClassCourseRequestPara extends MOpenPara {
    private String courseid;
    private String postfile;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getPostfile() {
        return postfile;
    }

    public void setPostfile(String postfile) {
        this.postfile = postfile;
    }

    /**
     * Serializes the bean with Gson when called; later changes to the bean are not sent.
     */
    public void setPostfile(ClassCourseInfoBean postfile) {
        this.postfile = new Gson().toJson(postfile);
    }
}
