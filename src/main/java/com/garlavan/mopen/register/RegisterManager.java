/*
 * Lazily created singleton that registers an account. It packs phone, password, verification code
 * and type into a RegisterRequestPara and sends a RegisterRequest. On a successful response it
 * first passes the response and context to LoginManager.handleLoginOrRegResult, then notifies the
 * listener; failures only notify the listener. Unlike the other managers, the request is sent even
 * without a listener, so the login handling still runs.
 */
package com.garlavan.mopen.register;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.register.model.RegisterRequest;
import com.garlavan.mopen.register.model.RegisterRequestPara;

/**
 * 注册的 管理类
 * 1、注册：register()
 */

public class RegisterManager {


    public static final RegisterManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    /**
     * Holder class defers creating the instance until getInstance is first called.
     */
    static private class IntanceHolder {
        private final static RegisterManager INSTANCE = new RegisterManager();
    }


    /**
     * 注册
     *
     * @param context
     * @param phone
     * @param password
     * @param verify
     * @param type
     * @param listener
     */
    public void register(final Context context, String phone, String password, String verify, int type, final OnSimpleResultListener listener) {
        RegisterRequestPara para = new RegisterRequestPara();
        para.setPhone(phone);
        para.setPassword(password);
        para.setVerify(verify);
        para.setType(type);
        RegisterRequest request = new RegisterRequest();
        request.setParams(para);
        MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // LoginManager handles the response before onSuccess fires, so the
                        // listener runs after that handling is done.
                        LoginManager.getInstance().handleLoginOrRegResult(response, context);
                        // Every branch null-checks the listener separately because the request is
                        // sent regardless of it.
                        if (listener != null) {
                            listener.onSuccess("注册成功");
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("注册失败" + response.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (listener != null) {
                        listener.onFailure("注册失败" + s);
                    }
                }
            }
        );
    }
}
