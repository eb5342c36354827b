/*
 * Comment parameters whose only field, postfile, holds a CommentBean turned into JSON by Gson when
 * setPostfile is called.
 */
package com.garlavan.mopen.comment.model;

import com.google.gson.Gson;
import com.garlavan.mopen.model.MOpenPara;

public class CommentAddRequestPara extends MOpenPara {

    private String postfile;

    public String getPostfile() {
        return postfile;
    }

    public void setPostfile(CommentBean bean) {
        Gson g = new Gson();
        postfile = g.toJson(bean);
    }
}
