/*
 * Renders a list of class-course orders and lets the teacher act on them from each row. bindView
 * fills the dates, counts and price, and then setClassState does two things. It maps the numeric
 * operate status to status labels and to which action buttons are shown and what they do. A button
 * tap calls TeacherOrderManager to confirm, complete or cancel the order. The returned course info
 * goes to the OnClassStateChangeListener with a page type, and on success the row is removed
 * locally. setStateChangeListener must have been called before any of these results arrive.
 */
package com.fenvetia.android.teacher.app.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.teacherorder.TeacherOrderManager;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateResponseResult;
import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;

import java.util.List;

/**
 * 班课订单Adapter
 */
public class ClassSubOrderAdapter extends FrameMultiTypeAdapter {

    /**
     * Set only through setStateChangeListener; the onDataResult callbacks call it without a null
     * check.
     */
    private OnClassStateChangeListener listener;

    public ClassSubOrderAdapter(Context context, ListView listView, List<?> list) {
        super(context, list, 4);
        createImageDisplay(listView, R.drawable.bg_white_round, R.drawable.bg_white_round, R.drawable.bg_white_round);
    }

    public void setStateChangeListener(OnClassStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewResId(Object item) {
        // Every item uses the same row layout whatever its type.
        return R.layout.item_listview_order_class;
    }

    @Override
    protected ViewHolder createViewHolder(View v, Object item) {
        ViewHolder vh = new ViewHolder();
        vh.orderNum = ((TextView) v.findViewById(R.id.orderNum));
        vh.orderTime = ((TextView) v.findViewById(R.id.orderTime));
        vh.orderCName = ((TextView) v.findViewById(R.id.orderCName));
        vh.orderCRegistCount = ((TextView) v.findViewById(R.id.orderCRegistCount));
        vh.orderCTotalCount = ((TextView) v.findViewById(R.id.orderCTotalCount));
        vh.orderCPrice = ((TextView) v.findViewById(R.id.orderCPrice));
        vh.orderCStartTime = ((TextView) v.findViewById(R.id.orderCStartTime));
        vh.orderCEndTime = ((TextView) v.findViewById(R.id.orderCEndTime));
        vh.orderCRegestEndTime = ((TextView) v.findViewById(R.id.orderCRegestEndTime));
        vh.orderCState = ((TextView) v.findViewById(R.id.orderCState));
        vh.orderCRegestState = ((TextView) v.findViewById(R.id.orderCRegestState));
        vh.orderCReport = ((TextView) v.findViewById(R.id.orderCReport));
        vh.orderCCancel = ((TextView) v.findViewById(R.id.orderCCancel));
        return vh;
    }

    @Override
    public void bindView(FrameAdapter.BaseViewHolder holder, Object o) {
        // Items that are not CourseOrderBean are left unbound.
        if (o instanceof CourseOrderBean) {
            final CourseOrderBean bean = (CourseOrderBean) o;
            ViewHolder vh = (ViewHolder) holder;
            // INVISIBLE hides the order number but keeps its space in the layout.
            vh.orderNum.setVisibility(View.INVISIBLE);
            // The creation time uses DateUtil's full format, while the course start, end and
            // enrolment deadline below use its shorter date format.
            vh.orderTime.setText("表单生成时间：" + DateUtil.getFullFormatDateBySeconds(bean.getCreate_time()));
            vh.orderCName.setText("课程：" + bean.getCourse_name());
            vh.orderCRegistCount.setText("报名人数：" + bean.getReal_counts());
            vh.orderCTotalCount.setText("招生人数：" + bean.getLimite_counts());
            vh.orderCPrice.setText("¥" + bean.getCourse_reale_price());
            vh.orderCStartTime.setText("开课时间：" + DateUtil.getFormatDateBySeconds(bean.getStart_time()));
            vh.orderCEndTime.setText("结束时间：" + DateUtil.getFormatDateBySeconds(bean.getEnd_time()));
            vh.orderCRegestEndTime.setText("报名截止时间：" + DateUtil.getFormatDateBySeconds(bean.getDeal_line()));
            setClassState(vh, bean);
        }
    }

    /**
     * 设置按钮状态
     */
    private void setClassState(ViewHolder vh, CourseOrderBean bean) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric operate status;
        // the catch below then resets the row instead of crashing the list.
        try {
            if (vh == null || bean == null) {
                return;
            }
            String state = "";
            String registState = "";
            boolean isreport = false;
            boolean iscancel = false;
            boolean iscommend = false;
            // Only codes 0, 2, 4 and 6 are handled; any other number reaches default, leaving both
            // labels empty and both buttons hidden.
            int codeNum = Integer.parseInt(bean.getOperate_status());
            switch (codeNum) {
                // Not yet started and still enrolling: the button reads "开课" (start class) and
                // cancel is offered.
                case 0:
                    state = "未开课";
                    registState = "报名中";
                    isreport = true;
                    iscancel = true;
                    iscommend = false;
                    break;
                // Started and still enrolling: the button reads "课上完啦" (class finished) and cancel
                // is offered.
                case 2:
                    state = "已开课";
                    registState = "报名中";
                    isreport = false;
                    iscancel = true;
                    iscommend = true;
                    break;
                // Stopped midway: no enrolment label and no buttons.
                case 4:
                    state = "中途停课";
                    registState = "";
                    isreport = false;
                    iscancel = false;
                    iscommend = false;
                    break;
                // All lessons done: no enrolment label and no buttons.
                case 6:
                    state = "课已上完";
                    registState = "";
                    isreport = false;
                    iscancel = false;
                    iscommend = false;
                    break;
                default:
                    break;
            }
            vh.orderCState.setText(state);
            vh.orderCRegestState.setText(registState);
            // One button serves both the start and the complete action, so it is shown if either
            // applies.
            vh.orderCReport.setVisibility(isreport || iscommend ? View.VISIBLE : View.INVISIBLE);
            vh.orderCCancel.setVisibility(iscancel ? View.VISIBLE : View.INVISIBLE);
            // This check overrides the line above: with a real count of "0", "" or "abc" the start
            // or complete button stays hidden even for status 0 or 2.
            if (!checkStudentCount(bean.getReal_counts())) {
                vh.orderCReport.setVisibility(View.INVISIBLE);
            }
            // The click target follows the status: status 0 starts the class through confirmOrder,
            // and status 2 completes it through completeOrder.
            if (isreport) {
                vh.orderCReport.setText("开课");
                vh.orderCReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmOrder(bean);
                    }
                });
            } else if (iscommend) {
                vh.orderCReport.setText("课上完啦");
                vh.orderCReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        completeOrder(bean);
                    }
                });
            }
            // The cancel button's text and click handler are set for every status; its visibility,
            // set from iscancel above, decides whether it can be tapped.
            vh.orderCCancel.setText("中途停课");
            vh.orderCCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(bean);
                }
            });
        } catch (Exception e) {
            // Clears the labels, hides both buttons and drops their handlers, so a recycled row
            // keeps no actions from the order it showed before.
            vh.orderCState.setText("");
            vh.orderCRegestState.setText("");
            vh.orderCReport.setVisibility(View.INVISIBLE);
            vh.orderCCancel.setVisibility(View.INVISIBLE);
            vh.orderCReport.setOnClickListener(null);
            vh.orderCCancel.setOnClickListener(null);
        }
    }

    /**
     * 判断是否有报名学生，可以开课
     *
     * @param countStr 学生数
     * @return 是否可以开课
     */
    private boolean checkStudentCount(String countStr) {
        // For example, "12" gives true, and "0" gives false at the comparison. "-1" fails
        // isDigitsOnly, so parseInt never sees it. A digit string beyond the int range makes
        // parseInt throw, which setClassState's catch turns into a row with no buttons.
        return !TextUtils.isEmpty(countStr) && TextUtils.isDigitsOnly(countStr) && Integer.parseInt(countStr) > 0;
    }

    /**
     * 开课
     *
     * @param bean 课程
     */
    private void confirmOrder(final CourseOrderBean bean) {
        // The returned course info is reported with type 1, which ClassOrderViewAdapter.OnChange
        // treats as a page position.
        TeacherOrderManager.getInstance().confirmTeacherOrder(bean.getId(), 3, new OnDataResultListener<TeacherOrderOperateResponseResult>() {
            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                listener.OnChange(1, data.getCourseinfo());
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext, "操作成功");
                // Removing the order and notifying refreshes this list right away, without
                // reloading it.
                removeItem(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext, "操作失败：" + msg);
            }
        });
    }

    /**
     * 完成
     *
     * @param bean 课程
     */
    private void completeOrder(final CourseOrderBean bean) {
        // Same flow as confirmOrder, but the returned course info is reported with type 2.
        TeacherOrderManager.getInstance().completeTeacherOrder(bean.getId(), 3, new OnDataResultListener<TeacherOrderOperateResponseResult>() {
            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                listener.OnChange(2, data.getCourseinfo());
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext, "操作成功");
                removeItem(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext, "操作失败：" + msg);
            }
        });
    }

    /**
     * 停课
     *
     * @param bean 课程
     */
    private void cancelOrder(final CourseOrderBean bean) {
        // Same flow as completeOrder, also reporting type 2.
        TeacherOrderManager.getInstance().cancelTeacherOrder(bean.getId(), 3, new OnDataResultListener<TeacherOrderOperateResponseResult>() {
            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                listener.OnChange(2, data.getCourseinfo());
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext, "操作成功");
                removeItem(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext, "操作失败：" + msg);
            }
        });
    }

    /**
     * Filled once per row in createViewHolder and reused by bindView on every rebind.
     */
    class ViewHolder extends FrameAdapter.BaseViewHolder {
        TextView orderNum;
        TextView orderTime;
        TextView orderCName;
        TextView orderCRegistCount;
        TextView orderCTotalCount;
        TextView orderCPrice;
        TextView orderCStartTime;
        TextView orderCEndTime;
        TextView orderCRegestEndTime;
        TextView orderCState;
        TextView orderCRegestState;
        TextView orderCReport;
        TextView orderCCancel;
    }
}
