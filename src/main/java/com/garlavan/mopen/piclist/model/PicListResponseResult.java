/*
 * Result payload of PicListResponse. It holds two PicItemBean lists, piclistshow and mypicshow,
 * and PicListManager hands the whole object to listeners through onDataResult.
 */
package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenResult;

import java.util.List;

/**
 * 返回实体类对象 内容
 */
public class PicListResponseResult extends MOpenResult {

    private List<PicItemBean> piclistshow;

    private List<PicItemBean> mypicshow;


    public List<PicItemBean> getPiclistshow() {
        return piclistshow;
    }

    public void setPiclistshow(List<PicItemBean> picListShow) {
        this.piclistshow = picListShow;
    }

    public List<PicItemBean> getMypicshow() {
        return mypicshow;
    }

    public void setMypicshow(List<PicItemBean> mypicshow) {
        this.mypicshow = mypicshow;
    }
}
