/*
 * Request for modifying the user's image list, sent as API App.Index.editmypic at version 1.0.
 */
package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 修改我的图片列表 接口
 */

public class ModifyMyPicListRequest extends MOpenRequest<ModifyMyPicListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.editmypic";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
