package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenResponse;
import com.garlavan.mopen.model.MOpenResult;

/**
 * 功能描述: 删除实名认证图片返回
 */
public class DelCheckPicResponse extends MOpenResponse<MOpenResult>{

}
