/*
 * Request for the user's own image list, sent as API App.Index.mypicshow at version 1.0.
 */
package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 获取我的图片列表 接口
 */

public class MyPicListRequest extends MOpenRequest<MyPicListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.mypicshow";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
