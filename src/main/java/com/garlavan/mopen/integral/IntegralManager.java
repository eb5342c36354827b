/*
 * Sends the points-detail request through MOpenManager and reports the outcome to a listener. One
 * eagerly created instance is shared through getInstance. getIntegralDetailList sends an
 * IntegralRequest asynchronously and maps the response to listener calls. Failures carry a message
 * prefixed by a fixed string.
 */
package com.garlavan.mopen.integral;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.integral.model.IntegralRequest;
import com.garlavan.mopen.integral.model.IntegralResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

/**
 * 积分管理
 */
public final class IntegralManager {
    private static final IntegralManager ourInstance = new IntegralManager();

    public static final IntegralManager getInstance() {
        return ourInstance;
    }

    private IntegralManager() {
    }

    /**
     * 获取积分明细列表
     */
    public void getIntegralDetailList(final OnDataResultListener<IntegralResponseResult> listener) {
        // Without a listener the request is never sent.
        if(listener != null) {
            IntegralRequest request = new IntegralRequest();
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if(response.isSuccess()) {
                        // On success only onSuccess fires, with the server message; this method
                        // makes no onDataResult call, so the listener receives no payload.
                        listener.onSuccess(response.getMessage());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String strMsg) {
                    // Transport failures get the same prefixed message shape as server-side
                    // failures.
                    listener.onFailure("失败".concat(strMsg));
                }
            });
        }
    }
}
