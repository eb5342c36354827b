package com.garlavan.mopen.find.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 获取发现列表响应
 */
public class FindResponse extends MOpenResponse<FindResponseResult> {
}
