/*
 * Request type for the App.Index.attention_collection_list API at version 1.0, carrying
 * AttentionCollectionListRequestPara as its parameters.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenRequest;

public class AttentionCollectionListRequest extends MOpenRequest<AttentionCollectionListRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.attention_collection_list";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
