/*
 * Request for the App.Index.collection API at version 1.0, with a CollectionRequestPara as its
 * parameters.
 */
package com.garlavan.mopen.collection.model;

import com.garlavan.mopen.model.MOpenRequest;

/**
 * 功能描述: 收藏请求
 */
public class CollectionRequest extends MOpenRequest<CollectionRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.collection";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
