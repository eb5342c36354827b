/*
 * Holds the parameters for a request that adds a class course, with the course carried as a JSON
 * string in postfile.
 */
package com.garlavan.mopen.course.model;

import com.google.gson.Gson;
import com.garlavan.mopen.model.MOpenPara;

public class AddClassCourseRequestPara extends MOpenPara{
    /**
     * Always holds JSON text, whichever setter filled it.
     */
    private String postfile;

    public String getPostfile() {
        return postfile;
    }

    /**
     * Serializes the whole bean with Gson's default settings, so a later change to the bean is not
     * reflected until this is called again.
     */
    public void setPostfile(ClassCourseInfoBean postfile) {
        Gson gson=new Gson();
        this.postfile = gson.toJson(postfile);
    }


    /**
     * Takes text that is already JSON and stores it unchanged.
     */
    public void setPostfile(String postfile) {
        this.postfile = postfile;
    }
}
