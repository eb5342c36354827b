/*
 * Parameter bean for the image-list modify request, holding the two strings adids and delids that
 * PicListManager.modifyMyPicList attaches with setParams.
 */
package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * 修改我的图片列表  接口参数
 * 1、	adids	要删除的图片的action_id
 */
public class ModifyMyPicListRequestPara extends MOpenPara {
    //要删除的图片的action_id
    private String adids;
    //删除图片设置id
    private String delids;

    public String getDelids() {
        return delids;
    }

    public void setDelids(String delids) {
        this.delids = delids;
    }

    public String getAdids() {
        return adids;
    }

    public void setAdids(String adids) {
        this.adids = adids;
    }
}
