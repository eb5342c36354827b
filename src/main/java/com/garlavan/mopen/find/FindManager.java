/*
 * Sends the find-list request and turns its outcome into OnDataResultListener calls. A single
 * eagerly created instance is reached through getInstance. findList builds a FindRequest and sends
 * it through MOpenManager asynchronously. On success it converts the raw response to a
 * FindResponse and hands that response's result on. Server-side failures and transport failures
 * both reach the listener's onFailure, with the message prefixed by a fixed string.
 */
package com.garlavan.mopen.find;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.find.model.FindRequest;
import com.garlavan.mopen.find.model.FindResponse;
import com.garlavan.mopen.find.model.FindResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

public class FindManager {
    private static FindManager ourInstance = new FindManager();

    public static FindManager getInstance() {
        return ourInstance;
    }

    private FindManager() {
    }

    public void findList(final OnDataResultListener<FindResponseResult> listener) {
        // With a null listener no request is sent at all, since nothing could receive the outcome.
        if (listener != null) {
            FindRequest request = new FindRequest();
            MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // On success the listener gets onSuccess first, with the server message,
                        // and then onDataResult with the converted payload.
                        listener.onSuccess(response.getMessage());
                        FindResponse result = MOpenManager.ConvertToResult(response, FindResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String strMsg) {
                    listener.onFailure("失败".concat(strMsg));
                }
            });
        }
    }
}
