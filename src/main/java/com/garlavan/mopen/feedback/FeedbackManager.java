/*
 * Submits user feedback through MOpenManager and reports only success or failure to the listener;
 * no result object is ever delivered. The single instance is created eagerly when the class loads
 * and keeps no per-call state.
 */
package com.garlavan.mopen.feedback;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.feedback.model.FeedbackRequest;
import com.garlavan.mopen.feedback.model.FeedbackRequestPara;
import com.garlavan.mopen.feedback.model.FeedbackResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

public class FeedbackManager {

    /**
     * Created during class initialization, before any caller asks for it.
     */
    private static FeedbackManager ourInstance = new FeedbackManager();

    public static FeedbackManager getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private FeedbackManager() {
    }

    /**
     * @param para     请求参数
     * @param listener 回调
     */
    public void sendFeeback(FeedbackRequestPara para, final OnDataResultListener<FeedbackResponseResult> listener) {
        // No request is made when listener is null.
        if (listener != null) {
            FeedbackRequest request = new FeedbackRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // The server's own message is passed on unchanged rather than fixed text,
                        // and onDataResult is never called.
                        listener.onSuccess(response.getMessage());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String msg) {

                    listener.onFailure("失败".concat(msg));

                }
            });
        }
    }
}
