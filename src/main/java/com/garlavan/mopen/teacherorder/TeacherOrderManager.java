/*
 * Drives the order calls for students and teachers: order lists, combined-course order lists, and
 * confirming, cancelling or completing single orders. Public entry points turn tab types or action
 * names into the server's numeric ordertype, operate_status, nocomment and orderoperate codes,
 * which are held in the private constants. Each then builds the matching request and sends it
 * through MOpenManager.asyncNewRequestTask. A successful reply reaches the OnDataResultListener as
 * onSuccess followed by onDataResult with the converted payload. Server and transport errors both
 * arrive as a single onFailure. The singleton holds no mutable state.
 */
package com.garlavan.mopen.teacherorder;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.teacherorder.model.StudentOrderOperateRequest;
import com.garlavan.mopen.teacherorder.model.StudentOrderOperateRequestPara;
import com.garlavan.mopen.teacherorder.model.TeacherCrouseOrderListReaponse;
import com.garlavan.mopen.teacherorder.model.TeacherCrouseOrderListReaponseResult;
import com.garlavan.mopen.teacherorder.model.TeacherCrouseOrderListRequest;
import com.garlavan.mopen.teacherorder.model.TeacherCrouseOrderListRequestPara;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListRequest;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListRequestPara;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListResponseClass;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListResponseClassResult;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListResponsePrivate;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListResponsePrivateResult;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateRequest;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateRequestPara;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateResponse;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateResponseResult;

/**
 * 老师订单操作类
 * <p>
 */
public class TeacherOrderManager {

    /**
     * Caller-facing tab types for class orders. Within this class only setClassRequestState reads
     * them.
     */
    public static final int CLASS_TYPE_NO_TEACH = 1;//待开课
    public static final int CLASS_TYPE_TEACH = 2;//待完成
    public static final int CLASS_TYPE_COMPLETED = 3;//完成，待评价

    /**
     * Caller-facing tab types for getTeacherPrivateOrderList. setPrivateRequestState maps each one
     * to server codes, so these numbers need not match those codes.
     */
    public static final int PRIVATE_TYPE_TRY = 1;//试听
    public static final int PRIVATE_TYPE_BE_CONFIRMED = 2;//待确认
    public static final int PRIVATE_TYPE_TEACHING = 3;//试听转正，正在上课
    public static final int PRIVATE_TYPE_BE_EVALUATED = 4;//待评价
    public static final int PRIVATE_TYPE_COMPLETED = 5;//完成

    /**
     * Server operate_status codes. Completion is 6, not 3, so a tab number cannot be sent directly
     * as a status.
     */
    private static final int STATUS_NO_TEACH = 1;//待开课
    private static final int STATUS_TEACH = 2;//待完成
    private static final int STATUS_COMPLETED = 6;//完成

    /**
     * ORDER_NO_COMMENT goes into the nocomment field, while the ORDER_TYPE_* values go into
     * ordertype. ORDER_NO_COMMENT and ORDER_TYPE_TRY share the value 1 but never the same field.
     */
    private static final int ORDER_NO_COMMENT = 1;//待评价
    private static final int ORDER_TYPE_TRY = 1;//试听
    private static final int ORDER_TYPE_PRIVATE = 2;//试听转正，试听单
    private static final int ORDER_TYPE_CLASS = 3;//班级订单

    // 学生对订单的确认和取消操作，1：学生对订单的确认，用于学生对待确认订单的操作，2：老师对订单的确认，用于老师对待确认订单的操作，3：学生对订单的取消，用于学生对还没试听过的老师订单的取消，4：老师对订单的取消，用于老师对还没上课的试听单的取消，6：老师对订单的完成，用于老师对已上课的试听订单的完成处理
    private static final int OPERATE_STUDENT_CONFIRMED = 1;
    /**
     * The public wrappers below send codes 1 and 3 through operateStudentOrder, and codes 2, 4 and
     * 6 through operateTeacherOrder.
     */
    private static final int OPERATE_TEACHER_CONFIRMED = 2;
    private static final int OPERATE_STUDENT_CANCEL = 3;
    private static final int OPERATE_TEACHER_CANCEL = 4;
    private static final int OPERATE_TEACHER_COMPLETED = 6;

    /**
     * Created eagerly when the class loads. The private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static TeacherOrderManager ourInstance = new TeacherOrderManager();

    public static TeacherOrderManager getInstance() {
        return ourInstance;
    }

    private TeacherOrderManager() {
    }

    /**
     * 获取学生订单的老师个人订单列表
     *
     * @param page     查询页码
     * @param listener 回调
     */
    public void getStudentPrivateOrderList(int page, final OnDataResultListener<TeacherOrderListResponsePrivateResult> listener) {
        // Ordertype 1 requests the trial-order view and no operate_status is written, unlike the
        // teacher private tabs. The page goes to the constructor and is also set through setPage
        // before the shared private-list sender runs.
        if (listener != null) {
            TeacherOrderListRequestPara para = new TeacherOrderListRequestPara(page);
            para.setPage(page);
            para.setOrdertype(ORDER_TYPE_TRY);
            requestPrivateOrderList(listener, para);
        }
    }

    /**
     * 获取学生订单的机构订单列表
     *
     * @param page     查询页码
     * @param listener 回调
     */
    public void getStudentClassOrderList(int page, final OnDataResultListener<TeacherOrderListResponseClassResult> listener) {
        // Ordertype 3 selects class orders, and requestClassOrderList parses the reply as the
        // class-order response type that goes with it.
        if (listener != null) {
            TeacherOrderListRequestPara para = new TeacherOrderListRequestPara(page);
            para.setPage(page);
            para.setOrdertype(ORDER_TYPE_CLASS);
            requestClassOrderList(listener, para);
        }
    }

    /**
     * 获取服务商私有订单列表
     *
     * @param page     查询页码
     * @param type     订单状态类型，见 PRIVATE_TYPE_*
     * @param listener 回调
     */
    public void getTeacherPrivateOrderList(int page, final int type, final OnDataResultListener<TeacherOrderListResponsePrivateResult> listener) {
        // Here only the constructor receives the page. setPrivateRequestState then writes
        // ordertype, operate_status and, for one tab, nocomment before the request is sent.
        if (listener != null) {
            TeacherOrderListRequestPara para = new TeacherOrderListRequestPara(page);
            setPrivateRequestState(type, para);
            requestPrivateOrderList(listener, para);
        }
    }

    /**
     * 学生对待确认订单的操作，用于学生对待确认订单的确认
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param listener 返回订单操作结果
     */
    public void confirmStudentOrder(String orderid, int ordertype, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // Student confirmation: orderoperate 1 on the student endpoint.
        operateStudentOrder(orderid, ordertype, OPERATE_STUDENT_CONFIRMED, listener);
    }

    /**
     * 学生对订单的取消操作，用于学生对还没试听过的老师订单的取消
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param listener 返回订单操作结果
     */
    public void cancelStudentOrder(String orderid, int ordertype, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // Student cancellation: orderoperate 3 on the student endpoint.
        operateStudentOrder(orderid, ordertype, OPERATE_STUDENT_CANCEL, listener);
    }

    /**
     * 老师对订单的确认操作，用于老师对待确认订单的确认操作
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param listener 返回订单操作结果
     */
    public void confirmTeacherOrder(String orderid, int ordertype, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // Teacher confirmation: orderoperate 2 on the teacher endpoint.
        operateTeacherOrder(orderid, ordertype, OPERATE_TEACHER_CONFIRMED, listener);
    }

    /**
     * 老师对订单的取消操作，用于老师对还没上课的试听单的取消
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param listener 返回订单操作结果
     */
    public void cancelTeacherOrder(String orderid, int ordertype, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // Teacher cancellation: orderoperate 4 on the teacher endpoint.
        operateTeacherOrder(orderid, ordertype, OPERATE_TEACHER_CANCEL, listener);
    }

    /**
     * 老师对订单的完成操作，用于老师对已上课的试听单的完成处理
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param listener 返回订单操作结果
     */
    public void completeTeacherOrder(String orderid, int ordertype, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // Teacher completion: orderoperate 6 on the teacher endpoint.
        operateTeacherOrder(orderid, ordertype, OPERATE_TEACHER_COMPLETED, listener);
    }

    /**
     * 老师对订单的一些操作动作
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param operate  对订单的操作，1：学生对待确认订单的确认，用于学生对待确认订单的操作，2：老师对待确认订单的确认，用于老师对待确认订单的操作，3：学生对还没试听过的老师订单的取消，4：老师对还没上课的试听单的取消，6：老师对已上课的试听订单的完成处理
     * @param listener 回调
     */
    public void operateTeacherOrder(String orderid, int ordertype, int operate, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // A null listener means no request is built or sent. The three arguments go into the
        // parameters unchecked, so any operate code reaches the server; the wrappers above fix the
        // usual pairings.
        if (listener != null) {
            TeacherOrderOperateRequestPara para = new TeacherOrderOperateRequestPara();
            para.setOrdertype(ordertype);
            para.setOrderid(orderid);
            para.setOrderoperate(operate);
            TeacherOrderOperateRequest request = new TeacherOrderOperateRequest();
            request.setParams(para);
            // Uses the overload without the boolean flag that the teacher searches pass
            // explicitly.
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    // On success the fixed message comes first, then the converted operate result.
                    // On failure the server message is appended to the failure text.
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                        TeacherOrderOperateResponse sResponse = MOpenManager.ConvertToResult(response, TeacherOrderOperateResponse.class);
                        listener.onDataResult(sResponse.getResult());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }

    /**
     * 学生对订单的一些操作动作
     *
     * @param orderid  订单id
     * @param ordertype 订单类型，1获取试听单中的订单列表（包括老师试听订单、老师试听转正订单以及机构订单），2：获取老师个人订单列表（包括试听单以及试听转正单），3：获取机构订单列表
     * @param operate  对订单的操作，1：学生对待确认订单的确认，用于学生对待确认订单的操作，2：老师对待确认订单的确认，用于老师对待确认订单的操作，3：学生对还没试听过的老师订单的取消，4：老师对还没上课的试听单的取消，6：老师对已上课的试听订单的完成处理
     * @param listener 回调
     */
    public void operateStudentOrder(String orderid, int ordertype, int operate, final OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        // Same flow and parameter fields as operateTeacherOrder, but built on the student request
        // classes, so the same operate code goes to a different endpoint. The reply still converts
        // to TeacherOrderOperateResponse.
        if (listener != null) {
            StudentOrderOperateRequestPara para = new StudentOrderOperateRequestPara();
            para.setOrdertype(ordertype);
            para.setOrderid(orderid);
            para.setOrderoperate(operate);
            StudentOrderOperateRequest request = new StudentOrderOperateRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                        TeacherOrderOperateResponse sResponse = MOpenManager.ConvertToResult(response, TeacherOrderOperateResponse.class);
                        listener.onDataResult(sResponse.getResult());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }

    /**
     * 查询老师的组合课订单列表
     *
     * @param operateStatus 1为待开课、2为开课待完成、6开课完成待评价
     * @param page     查询页码
     * @param listener 回调
     */
    public void getTeacherCrouseClassOrderList(int operateStatus, int page, final OnDataResultListener<TeacherCrouseOrderListReaponseResult> listener) {
        // Uses its own parameter and request types rather than the order list endpoint.
        // operateStatus is sent as given; the documented values are 1, 2 and 6, matching the
        // STATUS_* codes.
        if (listener != null) {
            TeacherCrouseOrderListRequestPara para = new TeacherCrouseOrderListRequestPara();
            para.setOperate_status(operateStatus);
            para.setPage(page);
            TeacherCrouseOrderListRequest request = new TeacherCrouseOrderListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        listener.onSuccess("成功");
                        TeacherCrouseOrderListReaponse rResponse = MOpenManager.ConvertToResult(response, TeacherCrouseOrderListReaponse.class);
                        listener.onDataResult(rResponse.getResult());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }

    /**
     * Shares the list endpoint with requestPrivateOrderList and differs only in converting the
     * reply as TeacherOrderListResponseClass, so callers pair it with class ordertype 3. It has no
     * null-listener check of its own; its caller performs that check before calling.
     */
    private void requestClassOrderList(final OnDataResultListener<TeacherOrderListResponseClassResult> listener, TeacherOrderListRequestPara para) {
        TeacherOrderListRequest request = new TeacherOrderListRequest();
        request.setParams(para);
        MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
            @Override
            public void onFinished(IMopenRequest request, IMopenResponse response) {
                if (response.isSuccess()) {
                    listener.onSuccess("成功");
                    TeacherOrderListResponseClass sResponse = MOpenManager.ConvertToResult(response, TeacherOrderListResponseClass.class);
                    listener.onDataResult(sResponse.getResult());
                } else {
                    listener.onFailure("失败".concat(response.getMessage()));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                listener.onFailure("失败".concat(s));
            }
        });
    }

    /**
     * Converts the list reply as TeacherOrderListResponsePrivate and serves both the student trial
     * list and the teacher private tabs. Like the class variant, it leaves the null-listener check
     * to its callers.
     */
    private void requestPrivateOrderList(final OnDataResultListener<TeacherOrderListResponsePrivateResult> listener, TeacherOrderListRequestPara para) {
        TeacherOrderListRequest request = new TeacherOrderListRequest();
        request.setParams(para);
        MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
            @Override
            public void onFinished(IMopenRequest request, IMopenResponse response) {
                if (response.isSuccess()) {
                    listener.onSuccess("成功");
                    TeacherOrderListResponsePrivate sResponse = MOpenManager.ConvertToResult(response, TeacherOrderListResponsePrivate.class);
                    listener.onDataResult(sResponse.getResult());
                } else {
                    listener.onFailure("失败".concat(response.getMessage()));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                listener.onFailure("失败".concat(s));
            }
        });
    }

    /**
     * Maps a private tab to server codes. For example, PRIVATE_TYPE_BE_EVALUATED (4) gives
     * ordertype 2, operate_status 2 and nocomment 1. PRIVATE_TYPE_TEACHING (3) gives the same two
     * codes without nocomment, so that flag alone separates the two tabs.
     */
    private void setPrivateRequestState(int type, TeacherOrderListRequestPara para) {
        switch (type) {
            case PRIVATE_TYPE_TRY:
                //试听订单
                para.setOrdertype(ORDER_TYPE_TRY);
                para.setOperate_status(STATUS_NO_TEACH);
                break;
            // The awaiting-confirmation tab and the trial tab share status 1 and differ only in
            // ordertype.
            case PRIVATE_TYPE_BE_CONFIRMED:
                para.setOrdertype(ORDER_TYPE_PRIVATE);
                para.setOperate_status(STATUS_NO_TEACH);
                break;
            case PRIVATE_TYPE_TEACHING:
                para.setOrdertype(ORDER_TYPE_PRIVATE);
                para.setOperate_status(STATUS_TEACH);
                break;
            case PRIVATE_TYPE_BE_EVALUATED:
                para.setOrdertype(ORDER_TYPE_PRIVATE);
                para.setOperate_status(STATUS_TEACH);
                para.setNocomment(ORDER_NO_COMMENT);
                break;
            // The completed tab maps to status 6, not 5.
            case PRIVATE_TYPE_COMPLETED:
                para.setOrdertype(ORDER_TYPE_PRIVATE);
                para.setOperate_status(STATUS_COMPLETED);
                break;
            // An unknown tab writes nothing, so the request keeps whatever values the constructor
            // set.
            default:
                break;
        }
    }

    /**
     * Class-tab counterpart of setPrivateRequestState. Every case uses ordertype 3, and only
     * operate_status changes: 1, 2 or 6 for tabs 1, 2 and 3.
     */
    private void setClassRequestState(int type, TeacherOrderListRequestPara para) {
        switch (type) {
            case CLASS_TYPE_NO_TEACH:
                para.setOrdertype(ORDER_TYPE_CLASS);
                para.setOperate_status(STATUS_NO_TEACH);
                break;
            case CLASS_TYPE_TEACH:
                para.setOrdertype(ORDER_TYPE_CLASS);
                para.setOperate_status(STATUS_TEACH);
                break;
            case CLASS_TYPE_COMPLETED:
                para.setOrdertype(ORDER_TYPE_CLASS);
                para.setOperate_status(STATUS_COMPLETED);
                break;
            // An unknown tab leaves the parameters untouched.
            default:
                break;
        }
    }

}
