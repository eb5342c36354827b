/*
 * Sends two student queries, a filtered search and the student list of one course, and hands the
 * results to an OnDataResultListener. Each method builds a request object, attaches its parameter
 * object, and starts an asynchronous task through MOpenManager with an anonymous callback. On a
 * successful response the callback first reports a success message, then converts the raw response
 * into the typed response class and passes its result on. On an unsuccessful response or an HTTP
 * failure it reports a failure message made by prefixing fixed text to the server or transport
 * message. The shared instance holds no state.
 */
package com.garlavan.mopen.student;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.student.model.CourseStudentRequest;
import com.garlavan.mopen.student.model.CourseStudentRequestPara;
import com.garlavan.mopen.student.model.CourseStudentResponse;
import com.garlavan.mopen.student.model.CourseStudentResponseResult;
import com.garlavan.mopen.student.model.SearchStudentRequest;
import com.garlavan.mopen.student.model.SearchStudentResponse;
import com.garlavan.mopen.student.model.SearchStudentResponseResult;
import com.garlavan.mopen.student.model.SearchUserRequestPara;

public class StudentManager {

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this nested class, and JVM
     * class initialization yields one instance even if several threads make that first call at
     * once.
     */
    private static class IntanceHolder {
        private static final StudentManager INSTANCE = new StudentManager();
    }

    public static final StudentManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    /**
     * With a null listener the method returns at once and no request is sent, since there is
     * nowhere to deliver a result; para is attached as given, without checks.
     */
    public void searchStudent(SearchUserRequestPara para, final OnDataResultListener<SearchStudentResponseResult> listener) {
        if (listener != null) {
            SearchStudentRequest request = new SearchStudentRequest();
            request.setParams(para);
            // Unlike getStudentListByCourseId, this call passes false as the first argument of
            // asyncNewRequestTask.
            MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // In this branch onSuccess is delivered before onDataResult, so a listener
                        // sees the message before the data.
                        listener.onSuccess("查询成功");
                        SearchStudentResponse searchStudentResponse = MOpenManager.ConvertToResult(response, SearchStudentResponse.class);
                        listener.onDataResult(searchStudentResponse.getResult());
                    } else {
                        // The failure text joins the fixed prefix with the server's message, and
                        // no data callback follows.
                        listener.onFailure("查询失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String strMsg) {

                    // Transport errors reach the listener the same way as server-side failures;
                    // the exception object itself is not passed on.
                    listener.onFailure("查询失败".concat(strMsg));
                }
            });
        }
    }

    /**
     * The course id is wrapped in a new CourseStudentRequestPara here, so callers need not build
     * the parameter object; a null listener again skips the request.
     */
    public void getStudentListByCourseId(String course_id, final OnDataResultListener<CourseStudentResponseResult> listener) {
        if (listener != null) {
            CourseStudentRequest request = new CourseStudentRequest();
            CourseStudentRequestPara para = new CourseStudentRequestPara(course_id);
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                        CourseStudentResponse responses = MOpenManager.ConvertToResult(response, CourseStudentResponse.class);
                        listener.onDataResult(responses.getResult());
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
