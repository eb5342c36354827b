/*
 * Parameter bean for the my-image-list request, carrying a single teacher_uid string.
 */
package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * 获取图片列表参数
 * 1、	teacher_uid	根据老师的UID查询拍摄图片方便查看对照
 */
public class MyPicListRequestPara extends MOpenPara {
    /**
     * Defaults to "0", which is what getMyPicList(listener) sends.
     */
    private String teacher_uid = "0";

    public String getTeacher_uid() {
        return teacher_uid;
    }

    public void setTeacher_uid(String teacher_uid) {
        this.teacher_uid = teacher_uid;
    }
}
