package com.garlavan.mopen.piclist.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 获取列表返回实体类对象
 */
public class PicListResponse extends MOpenResponse<PicListResponseResult>  {

}
