package com.garlavan.mopen.uploadpic.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 上传图片
 */
public class UploadImageResponse  extends MOpenResponse<UploadImageResponseResult> {
}
