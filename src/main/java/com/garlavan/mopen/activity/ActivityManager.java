/*
 * Wraps the remote event endpoints in callback-style calls. Each public method builds a request
 * object, fills it with a parameter object and hands it to MOpenManager.asyncNewRequestTask with
 * an anonymous OnMOpenResultListener. That inner listener turns the outcome into calls on the
 * caller's OnDataResultListener: onSuccess with fixed text (then, for the two read calls,
 * onDataResult with the converted payload), or onFailure with a fixed prefix followed by the
 * server or transport message. Publish, modify and delete all go through ActivityDetailRequest and
 * differ only in the parameter object they send.
 */
package com.garlavan.mopen.activity;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.activity.model.ActivityDetailRequest;
import com.garlavan.mopen.activity.model.ActivityDetailResponse;
import com.garlavan.mopen.activity.model.ActivityDetailResponseResult;
import com.garlavan.mopen.activity.model.ActivityRequest;
import com.garlavan.mopen.activity.model.ActivityRequestPara;
import com.garlavan.mopen.activity.model.ActivityResponse;
import com.garlavan.mopen.activity.model.ActivityResponseResult;
import com.garlavan.mopen.activity.model.ModifyActivityDetailRequestPara;
import com.garlavan.mopen.activity.model.ObtainActivityDetailRequestPara;
import com.garlavan.mopen.activity.model.PublicActivityDetailRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

public class ActivityManager {


    /**
     * Returns the one shared instance. The holder class, and with it the instance, is initialised
     * the first time this runs, and JVM class initialisation makes that creation happen once even
     * across threads.
     */
    public static final ActivityManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    private static class IntanceHolder {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }

    /**
     * Private so that getInstance is the only way to obtain a manager.
     */
    private ActivityManager() {
    }


    /**
     * 获取活动列表
     */
    public void getActivityList(ActivityRequestPara para, final OnDataResultListener<ActivityResponseResult> listener) {
        // With a null listener the method returns without sending anything.
        if (listener != null) {
            ActivityRequest request = new ActivityRequest();
            request.setParams(para);
            // Unlike the other calls in this class, this one passes false as an extra first
            // argument to asyncNewRequestTask.
            MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // onSuccess fires before the payload is converted, so the listener gets
                        // the success text first and the ActivityResponseResult right after.
                        listener.onSuccess("获取列表成功");
                        ActivityResponse result = MOpenManager.ConvertToResult(response, ActivityResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        // A response that arrives but is not successful is reported as the prefix
                        // plus the server message, and no data is delivered.
                        listener.onFailure("获取失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Transport errors arrive here; only the message string is passed on, and the
                    // HttpException itself is not forwarded.
                    listener.onFailure("获取失败".concat(s));
                }
            });
        }
    }

    /**
     * 得到活动详细信息
     */
    public void getActivityDetail(ObtainActivityDetailRequestPara para, final OnDataResultListener<ActivityDetailResponseResult> listener) {
        if (listener != null) {
            ActivityDetailRequest request = new ActivityDetailRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取成功");
                        // Same success-then-data order as the list call, with the payload typed as
                        // ActivityDetailResponseResult.
                        ActivityDetailResponse result = MOpenManager.ConvertToResult(response, ActivityDetailResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("获取失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("获取失败".concat(s));
                }
            });
        }
    }

    /**
     * 发布活动
     */
    public void publicActivityDetail(PublicActivityDetailRequestPara para, final OnDataResultListener<ActivityDetailResponseResult> listener) {
        if (listener != null) {
            // Publishing reuses the detail request and so the same eventinfo api as fetching; the
            // only difference is the parameter object, here one carrying postfile JSON.
            ActivityDetailRequest request = new ActivityDetailRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    // Although the listener is typed for ActivityDetailResponseResult, publish,
                    // modify and delete never call onDataResult; only the success text is
                    // delivered.
                    if (response.isSuccess()) {
                        listener.onSuccess("发布成功");
                    } else {
                        listener.onFailure("发布失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("发布失败".concat(s));
                }
            });
        }
    }

    /**
     * 修改活动详细信息
     */
    public void modifyActivityDetail(ModifyActivityDetailRequestPara para, final OnDataResultListener<ActivityDetailResponseResult> listener) {
        if (listener != null) {
            ActivityDetailRequest request = new ActivityDetailRequest();
            // The modify parameters carry the event id and the JSON of the changed ActivityBean.
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("修改成功");
                    } else {
                        listener.onFailure("修改失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("修改失败".concat(s));
                }
            });
        }
    }

    /**
     * 删除活动
     */
    public void delActivityDetail(String eventId, final OnDataResultListener<ActivityDetailResponseResult> listener) {
        if (listener != null) {
            // Deletion is sent as a modify request: the event id plus a postfile of
            // {"status":"-1"} set by setDelPostfile, instead of a serialised ActivityBean.
            ModifyActivityDetailRequestPara para = new ModifyActivityDetailRequestPara();
            para.setEventid(eventId);
            para.setDelPostfile();
            ActivityDetailRequest request = new ActivityDetailRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("删除成功");
                    } else {
                        listener.onFailure("删除失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("删除失败".concat(s));
                }
            })
            ;
        }
    }

}
