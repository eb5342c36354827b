/*
 * Fetches a user's credit balance and credit list through MOpenManager and hands each outcome to
 * an OnDataResultListener. Both methods follow one pattern: skip the call when the listener is
 * null, send the typed request asynchronously, then convert a successful reply to the matching
 * response class and pass its result on. A server-reported failure or a transport error becomes a
 * failure message with the same fixed prefix. The instance holds no state, so the singleton only
 * gives callers one shared entry point.
 */
package com.garlavan.mopen.credit;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.credit.model.CreditListRequest;
import com.garlavan.mopen.credit.model.CreditListRequestPara;
import com.garlavan.mopen.credit.model.CreditListResponse;
import com.garlavan.mopen.credit.model.CreditListResponseResult;
import com.garlavan.mopen.credit.model.CreditRequest;
import com.garlavan.mopen.credit.model.CreditRequestPara;
import com.garlavan.mopen.credit.model.CreditResponse;
import com.garlavan.mopen.credit.model.CreditResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

public class CreditManager {

    /**
     * The holder class defers creating INSTANCE until getInstance first runs, and the JVM builds
     * it only once.
     */
    private static class SingletonHolder {
        private static final CreditManager INSTANCE = new CreditManager();
    }
    public static final CreditManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param para     请求参数
     * @param listener 回调
     */
    public void getUserCredit(final CreditRequestPara para, final OnDataResultListener<CreditResponseResult> listener) {
        // A null listener skips the request entirely.
        if (listener != null) {
            CreditRequest request = new CreditRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // Success is reported only after the reply is converted.
                        // If conversion throws, failure is reported instead.
                        CreditResponse uiResponse = new CreditResponse();
                        try {
                            uiResponse = MOpenManager.ConvertToResult(response, CreditResponse.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.e("CourseInfoManager", "getCourseInfo ConvertToResult Exception");
                            listener.onFailure("查询失败");
                            return;
                        }
                        listener.onSuccess("查询成功");
                        // CreditResponseResult declares no fields of its own, so the listener
                        // receives only what MOpenResult carries.
                        listener.onDataResult(uiResponse.getResult());
                    } else {
                        // Server-reported failure: the reply's message is appended to the failure
                        // prefix.
                        listener.onFailure("查询失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    // Transport-level failure: only msg is passed on, not the exception e.
                    listener.onFailure("查询失败".concat(msg));
                }
            });
        }
    }

    /**
     * 根据token获取用户流水
     */
    public void getCreditList(final CreditListRequestPara para, final OnDataResultListener<CreditListResponseResult> listener) {
        // Same null-listener guard as getUserCredit; with no listener, no request is sent.
        if (listener != null) {
            CreditListRequest request = new CreditListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // As in getUserCredit, success is reported only after the reply is converted.
                        CreditListResponse uiResponse;
                        try {
                            uiResponse = MOpenManager.ConvertToResult(response, CreditListResponse.class);
                        } catch (Exception ex) {
                            // Unlike getUserCredit, this path neither prints nor logs the
                            // exception.
                            listener.onFailure("查询失败");
                            return;
                        }
                        listener.onSuccess("查询成功");
                        listener.onDataResult(uiResponse.getResult());
                    } else {
                        listener.onFailure("查询失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    // The transport message is appended to the same prefix used for server
                    // failures.
                    listener.onFailure("查询失败".concat(msg));
                }
            });
        }
    }

}
