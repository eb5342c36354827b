package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 获取帮助内容响应
 */
public class HelpContentResponse extends MOpenResponse<HelpContentResponseResult> {
}
