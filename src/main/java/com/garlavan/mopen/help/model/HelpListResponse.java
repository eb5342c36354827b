package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 获取帮助列表响应
 */
public class HelpListResponse extends MOpenResponse<HelpListResponseResult> {
}
