/*
 * Request for the App.Index.comments_add API at version 1.0, with a CommentAddRequestPara as its
 * parameters.
 */
package com.garlavan.mopen.comment.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 功能描述: 评论添加
 */
public class CommentAddRequest extends MOpenRequest<CommentAddRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.comments_add";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
