/*
 * Runs the course calls against the MOpen service through one shared instance. Each public method
 * builds a request object from the caller's para and hands it to MOpenManager.asyncNewRequestTask.
 * It then turns the asynchronous outcome into calls on the caller's listener. A successful
 * response is converted with MOpenManager.ConvertToResult into a typed response, and the methods
 * that report data pass its getResult() to onDataResult. An unsuccessful response, or an
 * HttpException failure, becomes onFailure with a fixed prefix and the message. The class holds no
 * fields, so nothing carries over between calls.
 */
package com.garlavan.mopen.course;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.frame.util.StringUtil;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.course.model.AddClassCourseRequestPara;
import com.garlavan.mopen.course.model.AddOne2OneCourseRequestPara;
import com.garlavan.mopen.course.model.BaseCourseRequestPara;
import com.garlavan.mopen.course.model.ClassCourseListRequest;
import com.garlavan.mopen.course.model.ClassCourseListResponse;
import com.garlavan.mopen.course.model.ClassCourseListResponseResult;
import com.garlavan.mopen.course.model.ClassCourseOrderRequest;
import com.garlavan.mopen.course.model.ClassCourseOrderRequestPara;
import com.garlavan.mopen.course.model.ClassCourseOrderResponse;
import com.garlavan.mopen.course.model.ClassCourseOrderResponseResult;
import com.garlavan.mopen.course.model.ClassCourseRequest;
import com.garlavan.mopen.course.model.ClassCourseResponse;
import com.garlavan.mopen.course.model.ClassCourseResponseResult;
import com.garlavan.mopen.course.model.ModifyClassCourseRequestPara;
import com.garlavan.mopen.course.model.ModifyOne2OneCourseRequestPara;
import com.garlavan.mopen.course.model.OneCourseListRequest;
import com.garlavan.mopen.course.model.OneCourseListRequestPara;
import com.garlavan.mopen.course.model.OneCourseListResponse;
import com.garlavan.mopen.course.model.OneCourseListResponseResult;
import com.garlavan.mopen.course.model.OneCourseRequest;
import com.garlavan.mopen.course.model.OneCourseResponse;
import com.garlavan.mopen.course.model.OneCourseResponseResult;
import com.garlavan.mopen.course.model.StudentClassCourseRequest;
import com.garlavan.mopen.course.model.StudentClassCourseRequestPara;
import com.garlavan.mopen.course.model.StudentClassCourseResponse;
import com.garlavan.mopen.course.model.StudentClassCourseResponseResult;
import com.garlavan.mopen.course.model.StudentClassCourseStateRequest;
import com.garlavan.mopen.course.model.StudentClassCourseStateRequestPara;
import com.garlavan.mopen.course.model.StudentClassCourseStateResponse;
import com.garlavan.mopen.course.model.StudentClassCourseStateResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseManager {

    /**
     * Initialization-on-demand holder: the JVM initializes IntanceHolder, and so constructs
     * INSTANCE, only when getInstance first reads it, and class initialization runs once, so every
     * caller gets the same object without explicit locking.
     */
    private static class IntanceHolder {
        private static final CourseManager INSTANCE = new CourseManager();
    }

    public static final CourseManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    /**
     * 获取学生课程状态
     */
    public void getClassCourseState(boolean showDialog, final StudentClassCourseStateRequestPara para, final OnDataResultListener<StudentClassCourseStateResponseResult> listener) {
        // A null listener short-circuits the whole method, so no request is built or sent and para
        // is never read; every public method here opens with this same guard.
        if (listener != null) {
            StudentClassCourseStateRequest request = new StudentClassCourseStateRequest();
            // The filter list stays empty, so setParams is handed no field names, unlike
            // searchClassCourse, which may list course_name; both pass true as the third argument.
            List<String> filterNames = new ArrayList<String>();
            request.setParams(para, filterNames, true);
            // showDialog is forwarded unchanged; searchClassCourse always passes false, and the
            // remaining methods use the overload that takes no dialog flag.
            MOpenManager.asyncNewRequestTask(showDialog, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    // Only a successful response reaches onDataResult. A response that arrives but
                    // is not successful is reported through onFailure.
                    if (response.isSuccess()) {
                        // Unlike getClassCourse and the list methods, this success path does not
                        // call onSuccess first, so the listener sees only onDataResult.
                        final StudentClassCourseStateResponse result = MOpenManager.ConvertToResult(response, StudentClassCourseStateResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The HttpException is not passed on; only msg is appended, behind the same
                    // prefix as the unsuccessful-response branch, so both failure kinds reach the
                    // listener in one message format.
                    listener.onFailure("获取列表失败" + msg);
                }
            });
        }
    }

    /**
     * 按条件查询班级课程
     */
    public void searchClassCourse(final StudentClassCourseRequestPara para, final OnDataResultListener<StudentClassCourseResponseResult> listener) {
        if (listener != null) {
            StudentClassCourseRequest request = new StudentClassCourseRequest();
            List<String> filterNames = new ArrayList<String>();
            // para must not be null here, since its course name is read before any request is
            // built. When StringUtil.isNullOrEmptyOrSpace reports that name blank, course_name
            // goes into filterNames for setParams; otherwise the list stays empty.
            if (StringUtil.isNullOrEmptyOrSpace(para.getCourse_name())) {
                filterNames.add("course_name");
            }
            request.setParams(para, filterNames, true);
            // The dialog flag is fixed to false, so this search never asks MOpenManager for a
            // dialog, whatever the caller would prefer.
            MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // onSuccess is delivered before conversion, so on one callback the
                        // listener receives onSuccess and then the converted result through
                        // onDataResult, in that order.
                        listener.onSuccess("获取列表成功");
                        final StudentClassCourseResponse result = MOpenManager.ConvertToResult(response, StudentClassCourseResponse.class);
                        String data = result.getData();
                        result.setData(data);
                        listener.onDataResult(result.getResult());
                    } else {
                        // The server message follows the prefix directly with no separator, so a
                        // response message "x" arrives as the prefix immediately followed by "x".
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);
                }
            });
        }
    }

    /**
     * 获取班级课程
     */
    public void getClassCourse(final BaseCourseRequestPara para, final OnDataResultListener<ClassCourseResponseResult> listener) {
        if (listener != null) {
            ClassCourseRequest request = new ClassCourseRequest();
            request.setParams(para);
            // This overload takes no showDialog argument, so whether a dialog is shown is decided
            // inside MOpenManager rather than by the caller.
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final ClassCourseResponse result = MOpenManager.ConvertToResult(response, ClassCourseResponse.class);
                        // getResult() on the converted ClassCourseResponse is what reaches the
                        // listener, not the response wrapper itself.
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }

    /**
     * 获取一对一课程信息
     */

    public void getOneCourse(BaseCourseRequestPara para, final OnDataResultListener<OneCourseResponseResult> listener) {
        if (listener != null) {
            ClassCourseRequest request = new ClassCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final OneCourseResponse result = MOpenManager.ConvertToResult(response, OneCourseResponse.class);
                        // onDataResult is skipped when ConvertToResult returns null, so in that
                        // case the listener receives onSuccess alone.
                        if (result != null) {
                            listener.onDataResult(result.getResult());
                        }
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }

    /**
     * Sends para as a ClassCourseOrderRequest; on success the listener gets onSuccess and then the
     * ClassCourseOrderResponseResult through onDataResult, and on either failure path it gets
     * onFailure only.
     */
    public void addClassCourseOrder(ClassCourseOrderRequestPara para, final OnDataResultListener<ClassCourseOrderResponseResult> listener) {
        if (listener != null) {
            ClassCourseOrderRequest request = new ClassCourseOrderRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final ClassCourseOrderResponse result = MOpenManager.ConvertToResult(response, ClassCourseOrderResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }

    /**
     * Sends para as a OneCourseRequest, the same request class used by modifyOne2OneCourse and
     * delOne2OneCourse; among these three only the para passed to setParams differs.
     */
    public void addOne2OneCourse(AddOne2OneCourseRequestPara para, final OnDataResultListener<OneCourseResponseResult> listener) {
        if (listener != null) {
            OneCourseRequest request = new OneCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                        final OneCourseResponse result = MOpenManager.ConvertToResult(response, OneCourseResponse.class);
                    } else {
                        listener.onFailure("失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }

    /**
     * Reports through an OnSimpleResultListener, so the outcome is only onSuccess or onFailure and
     * the response body is never converted.
     */
    public void modifyOne2OneCourse(ModifyOne2OneCourseRequestPara para, final OnSimpleResultListener listener) {
        if (listener != null) {
            OneCourseRequest request = new OneCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                    } else {
                        listener.onFailure("失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("失败" + msg);

                }
            });
        }
    }

    public void delOne2OneCourse(String courseid, final OnSimpleResultListener listener) {
        if (listener != null) {
            // Builds its own ModifyOne2OneCourseRequestPara, so the caller supplies just courseid.
            ModifyOne2OneCourseRequestPara para = new ModifyOne2OneCourseRequestPara();
            para.setCourseid(courseid);
            // The postfile is a fixed JSON object {"status":"-1"}, so this goes out as a
            // modify-style OneCourseRequest whose body sets status to -1 for the given course.
            para.setPostfile("{\"status\":\"-1\"}");
            OneCourseRequest request = new OneCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                    } else {
                        listener.onFailure("失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("失败" + msg);

                }
            });
        }
    }

    /**
     * Sent through ClassCourseRequest, the request class also used by getClassCourse,
     * getOneCourse, modifyClassCourse and delClassCourse; across these calls the para object is
     * what differs.
     */
    public void addClassCourse(AddClassCourseRequestPara para, final OnDataResultListener<OneCourseResponseResult> listener) {
        if (listener != null) {
            ClassCourseRequest request = new ClassCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final OneCourseResponse result = MOpenManager.ConvertToResult(response, OneCourseResponse.class);
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }

    /**
     * Takes a caller-built ModifyClassCourseRequestPara, whereas delClassCourse builds one itself
     * with a fixed status body; both go out as a ClassCourseRequest.
     */
    public void modifyClassCourse(ModifyClassCourseRequestPara para, final OnDataResultListener<OneCourseResponseResult> listener) {
        if (listener != null) {
            ClassCourseRequest request = new ClassCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final OneCourseResponse result = MOpenManager.ConvertToResult(response, OneCourseResponse.class);
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);
                }
            });
        }
    }

    /**
     * Mirrors delOne2OneCourse for class courses, with the same {"status":"-1"} postfile but with
     * ModifyClassCourseRequestPara and ClassCourseRequest; a change to the body has to be made in
     * both literals.
     */
    public void delClassCourse(String courseid, final OnSimpleResultListener listener) {
        if (listener != null) {
            ModifyClassCourseRequestPara para = new ModifyClassCourseRequestPara();
            para.setCourseid(courseid);
            para.setPostfile("{\"status\":\"-1\"}");
            ClassCourseRequest request = new ClassCourseRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                    } else {
                        listener.onFailure("失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("失败" + msg);

                }
            });
        }
    }

    /**
     * Both list methods take the same OneCourseListRequestPara and differ in the request class
     * sent and in the response type converted; here these are OneCourseListRequest and
     * OneCourseListResponse.
     */
    public void getOneCourseList(OneCourseListRequestPara para, final OnDataResultListener<OneCourseListResponseResult> listener) {
        if (listener != null) {
            OneCourseListRequest request = new OneCourseListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final OneCourseListResponse result = MOpenManager.ConvertToResult(response, OneCourseListResponse.class);
                        // The OneCourseListResponseResult from getResult() is handed over after
                        // onSuccess, on the same callback.
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }

    public void getClassCourseList(OneCourseListRequestPara para, final OnDataResultListener<ClassCourseListResponseResult> listener) {
        if (listener != null) {
            // The para type matches getOneCourseList, but the request sent is a
            // ClassCourseListRequest, so the same para object can drive either list call.
            ClassCourseListRequest request = new ClassCourseListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("获取列表成功");
                        final ClassCourseListResponse result = MOpenManager.ConvertToResult(response, ClassCourseListResponse.class);
                        String data = result.getData();
                        result.setData(data);
                        // The listener receives the ClassCourseListResponseResult from
                        // getResult(), after onSuccess has already been delivered on this
                        // callback.
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("获取列表失败" + response.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // As in every method here, a transport failure forwards only msg behind the
                    // prefix and never reaches onDataResult.
                    listener.onFailure("获取列表失败" + msg);

                }
            });
        }
    }


}
