package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenResult;

import java.util.ArrayList;

/**
 * The comments of a credit list; commentlist is null until set.
 */
public class CreditListResponseResult extends MOpenResult {
    private ArrayList<CommentBean> commentlist;

    public ArrayList<CommentBean> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(ArrayList<CommentBean> commentlist) {
        this.commentlist = commentlist;
    }
}
