/*
 * Sends course-info requests through MOpenManager and reports the results to an
 * OnDataResultListener. getCourseInfo and modifyCourseInfo both build a CourseInfoRequest, so they
 * call the same API and differ only in the show_info value their parameter class sets. On a
 * successful reply, the query path converts it into CourseInfoResponse and passes its result on.
 * The modify path only reports success or failure. Server-reported failures and transport errors
 * both become a failure message that starts with a fixed prefix.
 */
package com.garlavan.mopen.courseinfo;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.courseinfo.model.CourseInfoBean;
import com.garlavan.mopen.courseinfo.model.CourseInfoRequest;
import com.garlavan.mopen.courseinfo.model.CourseInfoResponse;
import com.garlavan.mopen.courseinfo.model.CourseInfoResponseResult;
import com.garlavan.mopen.courseinfo.model.ModifyCourseInfoRequestPara;
import com.garlavan.mopen.courseinfo.model.ObtainCourseInfoRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

public class CourseInfoManager {

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE once, the first time getInstance
     * reads it.
     */
    private static class IntanceHolder {
        private static final CourseInfoManager INSTANCE = new CourseInfoManager();
    }

    public static final CourseInfoManager getInstance() {
        return CourseInfoManager.IntanceHolder.INSTANCE;
    }

    private CourseInfoBean courseInfo = new CourseInfoBean();

    /**
     * @param para     请求参数
     * @param listener 回调
     */
    public void getCourseInfo(final ObtainCourseInfoRequestPara para, final OnDataResultListener<CourseInfoResponseResult> listener) {
        // With a null listener nothing is sent at all, since there would be no one to receive the
        // outcome.
        if (listener != null) {
            CourseInfoRequest request = new CourseInfoRequest();
            // ObtainCourseInfoRequestPara sets show_info to 1, which selects the read on the
            // shared courseinfo API.
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // onSuccess fires only after conversion succeeds, so a conversion failure
                        // is reported through onFailure instead.
                        // If ConvertToResult throws, onDataResult is not called.
                        CourseInfoResponse uiResponse = new CourseInfoResponse();
                        try {
                            uiResponse = MOpenManager.ConvertToResult(response, CourseInfoResponse.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.e("CourseInfoManager", "getCourseInfo ConvertToResult Exception");
                            listener.onFailure("查询失败");
                            return;
                        }
                        listener.onSuccess("查询成功");
                        // The result is a CourseInfoResponseResult, and its getCourseinfo gives
                        // the course bean.
                        listener.onDataResult(uiResponse.getResult());
                    } else {
                        // Server-reported failure: the reply's message is appended to the fixed
                        // failure prefix.
                        listener.onFailure("查询失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    // Failure from the HTTP layer: only msg reaches the caller, and the exception
                    // e is not passed on.
                    listener.onFailure("查询失败".concat(msg));
                }
            });
        }
    }

    /**
     * @param para     请求参数
     * @param listener 回调
     */
    public void modifyCourseInfo(ModifyCourseInfoRequestPara para, final OnDataResultListener<CourseInfoResponseResult> listener) {
        if (listener != null) {
            CourseInfoRequest request = new CourseInfoRequest();
            // ModifyCourseInfoRequestPara sets show_info to 0 and carries the bean as JSON, so the
            // same request class performs the update.
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                            // Nothing is converted on this path, so onDataResult is never called
                            // here.
                            listener.onSuccess("修改成功");
                    } else {
                        listener.onFailure("修改失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    listener.onFailure("修改失败".concat(msg));
                }
            });
        }
    }
}
