/*
 * Sends a new comment through one shared instance. sendCommend wraps a caller-built
 * CommentAddRequestPara in a CommentAddRequest, starts it with MOpenManager's async task, and
 * reports back through the caller's listener with the response message on success or a 失败-prefixed
 * message on failure.
 */
package com.garlavan.mopen.comment;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.comment.model.CommentAddRequest;
import com.garlavan.mopen.comment.model.CommentAddRequestPara;
import com.garlavan.mopen.comment.model.CommentResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

/**
 * 功能描述: 评论发送管理
 */
public class CommentManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static CommentManager ourInstance = new CommentManager();

    public static CommentManager getInstance() {
        return ourInstance;
    }

    private CommentManager() {
    }

    public void sendCommend(CommentAddRequestPara para, final OnDataResultListener<CommentResponseResult> listener) {
        // Nothing is sent when the listener is null, so a caller without a listener cannot post a
        // comment.
        if (listener != null)
        {
            CommentAddRequest request = new CommentAddRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // The listener gets the server message text, not a parsed
                        // CommentResponseResult.
                        listener.onSuccess(response.getMessage());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // HTTP-level failures use the same 失败 prefix on the error string; the
                    // exception object is dropped.
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }
}
