/*
 * Response wrapper whose typed result is an AttentionResponseResult.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenResponse;

public class AttentionResponse extends MOpenResponse<AttentionResponseResult>{

}
