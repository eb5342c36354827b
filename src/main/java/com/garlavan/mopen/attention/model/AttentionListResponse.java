/*
 * Response wrapper whose typed result is an AttentionListResponseResult.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenResponse;

public class AttentionListResponse extends MOpenResponse<AttentionListResponseResult>{

}
