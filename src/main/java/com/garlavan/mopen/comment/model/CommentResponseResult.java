/*
 * Empty result type that adds nothing to MOpenResult for comment replies.
 */
package com.garlavan.mopen.comment.model;

import com.garlavan.mopen.model.MOpenResult;

public class CommentResponseResult extends MOpenResult {
}
