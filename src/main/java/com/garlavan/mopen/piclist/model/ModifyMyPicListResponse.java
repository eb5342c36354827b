package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenResponse;
import com.garlavan.mopen.model.MOpenResult;

/**
 * 修改我的图片列表返回对象
 */

public class ModifyMyPicListResponse extends MOpenResponse<MOpenResult> {
}
