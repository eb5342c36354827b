/*
 * Sends the two teacher-search calls and turns their replies into listener callbacks. Each public
 * method wraps its parameter object in a request and hands it to MOpenManager.asyncNewRequestTask
 * with a false flag. On completion the listener gets one of two outcomes. On success it gets the
 * fixed success message, then the converted result object. On a server refusal or a transport
 * error it gets a single failure message with the same prefix. The class holds no state, and one
 * shared instance comes from getInstance.
 */
package com.garlavan.mopen.teacher;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.student.model.SearchUserRequestPara;
import com.garlavan.mopen.teacher.model.SearchTeacherRequest;
import com.garlavan.mopen.teacher.model.SearchTeacherResponse;
import com.garlavan.mopen.teacher.model.SearchTeacherResponseResult;
import com.garlavan.mopen.teacher.model.TeacherListRequest;
import com.garlavan.mopen.teacher.model.TeacherListRequestPara;
import com.garlavan.mopen.teacher.model.TeacherListResponse;
import com.garlavan.mopen.teacher.model.TeacherListResponseResult;

/**
 * 老师相关的管理类
 * <p>
 */
public class TeacherManager {

    /**
     * Returns the instance built by the holder class, which the JVM loads once, lazily and
     * thread-safely, on the first call.
     */
    public static final TeacherManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    private static class IntanceHolder {
        private static final TeacherManager INSTANCE = new TeacherManager();
    }

    /**
     * 查询老师
     *
     * @param para     参数
     * @param listener 返回结果
     */
    public void searchTeacher(SearchUserRequestPara para, final OnDataResultListener<SearchTeacherResponseResult> listener) {
        // A null listener means nothing is sent at all, since the reply would have nowhere to go.
        if (listener != null) {
            SearchTeacherRequest request = new SearchTeacherRequest();
            request.setParams(para);
            final boolean cancelable = false;
            MOpenManager.asyncNewRequestTask(cancelable, request, new OnMOpenResultListener() {

                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    // On success the listener first receives the fixed message and then the result
                    // object. On failure the server message is appended with String.concat, which
                    // needs that message to be non-null.
                    if (response.isSuccess()) {
                        listener.onSuccess("查询成功");
                        SearchTeacherResponse searchTeacherResponse = MOpenManager.ConvertToResult(response, SearchTeacherResponse.class);
                        listener.onDataResult(searchTeacherResponse.getResult());
                    } else {
                        listener.onFailure("查询失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A transport error takes the same onFailure path and prefix as a server-side
                    // refusal.
                    listener.onFailure("查询失败".concat(s));
                }
            });
        }
    }

    /**
     * Same flow as searchTeacher but against the list endpoint. The paged, filtered parameters
     * decide whether teachers or agencies come back.
     */
    public void searchTeacherOrAgentList(TeacherListRequestPara para, final OnDataResultListener<TeacherListResponseResult> listener) {
        if (listener != null) {
            com.garlavan.mopen.teacher.model.TeacherListRequest request = new TeacherListRequest();
            request.setParams(para);
            final boolean cancelable = false;
            MOpenManager.asyncNewRequestTask(cancelable, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("查询成功");
                        TeacherListResponse searchTeacherResponse = MOpenManager.ConvertToResult(response, TeacherListResponse.class);
                        listener.onDataResult(searchTeacherResponse.getResult());
                    } else {
                        listener.onFailure("查询失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("查询失败".concat(s));
                }
            });
        }
    }
}
