package com.garlavan.mopen.comment.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 功能描述: 评论返回
 */
public class CommentResponse extends MOpenResponse<CommentResponseResult> {
}
