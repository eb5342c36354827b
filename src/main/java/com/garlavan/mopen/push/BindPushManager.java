/*
 * Lazily created singleton that registers the device with the server by sending a PushRequest
 * carrying the caller's PushRequestPara. The outcome reaches the OnSimpleResultListener as
 * onSuccess or onFailure, always with an empty message. Nothing is sent when the listener is null.
 */
package com.garlavan.mopen.push;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.push.model.PushRequest;
import com.garlavan.mopen.push.model.PushRequestPara;

/**
 * 绑定的管理类
 * 1、绑定设备到服务器：getChannel()
 */

public class BindPushManager {
    public static final BindPushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * guarantees one instance even under concurrent first calls.
     */
    static private class SingletonHolder {
        private final static BindPushManager INSTANCE = new BindPushManager();
    }

    /**
     * 绑定设备到服务器
     *
     * @param listener
     */
    public void getChannel(PushRequestPara para, final OnSimpleResultListener listener) {
        if (listener != null) {
            PushRequest request = new PushRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
                        @Override
                        public void onFinished(IMopenRequest request, IMopenResponse response) {

                            if (response.isSuccess()) {
                                // Empty strings mean callers learn only whether binding worked,
                                // not why it failed.
                                listener.onSuccess("");
                            } else {
                                listener.onFailure("");
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            listener.onFailure("");
                        }
                    }
            );
        }
    }
}
