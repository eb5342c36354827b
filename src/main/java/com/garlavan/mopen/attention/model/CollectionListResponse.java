/*
 * Response wrapper whose typed result is a CollectionListResponseResult.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenResponse;

public class CollectionListResponse extends MOpenResponse<CollectionListResponseResult>{
}
