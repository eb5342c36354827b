/*
 * Holds the parameters for editing a one-to-one course: the target course id, plus its new
 * contents as JSON in postfile.
 */
package com.garlavan.mopen.course.model;

import com.google.gson.Gson;
import com.garlavan.mopen.model.MOpenPara;

public class ModifyOne2OneCourseRequestPara extends MOpenPara{

    /**
     * Always JSON text; either setter can fill it, and the last call wins.
     */
    private String postfile;
    private String courseid;

    public String getPostfile() {
        return postfile;
    }

    /**
     * Serializes with default Gson, which takes a snapshot of the bean at call time.
     */
    public void setPostfile(BaseCourseInfoBean postfile) {
        Gson gson=new Gson();
        this.postfile = gson.toJson(postfile);
    }

    public void setPostfile(String postfile) {
        this.postfile = postfile;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }
}
