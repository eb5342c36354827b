package com.garlavan.mopen.collection.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 功能描述: 收藏返回
 */
public class CollectionResponse extends MOpenResponse<CollectionResponseResult> {
}
