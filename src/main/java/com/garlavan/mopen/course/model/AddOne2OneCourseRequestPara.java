/*
 * Holds the parameters for adding a one-to-one course, serializing the course bean to JSON in
 * postfile.
 */
package com.garlavan.mopen.course.model;

import com.google.gson.Gson;
import com.garlavan.mopen.model.MOpenPara;

public class AddOne2OneCourseRequestPara extends MOpenPara{
    private String postfile;

    public String getPostfile() {
        return postfile;
    }

    /**
     * Gson turns the bean into JSON once, at set time, and that snapshot is what gets sent.
     */
    public void setPostfile(BaseCourseInfoBean postfile) {
        Gson gson=new Gson();
        this.postfile = gson.toJson(postfile);
    }
}
