/*
 * Request for the activity image list, sent as API App.Index.piclistshow at version 1.0.
 */
package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 获取列表 的接口
 */

public class PicListRequest extends MOpenRequest<PicListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.piclistshow";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
