/*
 * Builds and runs a booking dialog for a course in one of two modes, chosen at construction. In
 * trial mode it shows a free-trial note and, on confirm, submits a plain order through
 * OrderManager.submitOrder. Otherwise it shows an hour-count field with a running total price and
 * submits the hour count through submitPrivateOrder. The factory methods fill the fields and
 * create the inner dialog; its onCreate, run on first show, inflates the layout and calls findView
 * to bind views and listeners. A data result from submitOrder, or a success from
 * submitPrivateOrder, calls the optional OnOrderSuccessListener.
 */
package com.fenvetia.android.app.view.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.order.OrderManager;
import com.garlavan.mopen.order.model.OneOrderRequestPara;
import com.garlavan.mopen.order.model.OneOrderResponseResult;

/**
 * 说明：一对一预约输入框，老师课程预约框
 */

public class PrivateOrderInputDialog implements DialogInterface.OnClickListener, View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    private TextView txtDesc;
    private View txtOK;
    private View txtCancel;
    private EditText orderDialogInput;
    private TextView orderDialogTotalPrice;
    private TextView orderHourPrice;
    private OnOrderSuccessListener rListener;
    private String mCid;
    private int mPrice;
    /**
     * These are the defaults used in the description line when the three-argument getInstance is
     * used.
     */
    private String mTeacher = "刘老师";
    private String mCourseName = "语文课";
    /**
     * Selects the trial mode, which decides which views findView binds and which order request is
     * sent.
     */
    private boolean mFirstTry = false;

    private PrivateOrderInputDialog(Context context) {
        mContext = context;
    }
    /**
     * Each call creates a new instance rather than reusing one, so every dialog keeps its own
     * course id, price and listener.
     */
    public static PrivateOrderInputDialog getInstance(Context context,String cid, int price) {
        PrivateOrderInputDialog ourInstance = new PrivateOrderInputDialog(context);
        ourInstance.mCid = cid;
        ourInstance.mPrice = price;
        ourInstance.initView();
        return ourInstance;
    }

    public static PrivateOrderInputDialog getInstance(Context context,String cid, int price, String teacher, String courseName, boolean firstTry) {
        PrivateOrderInputDialog ourInstance = new PrivateOrderInputDialog(context);
        ourInstance.mCid = cid;
        ourInstance.mPrice = price;
        ourInstance.mTeacher = teacher;
        ourInstance.mCourseName = courseName;
        ourInstance.mFirstTry = firstTry;
        ourInstance.initView();
        return ourInstance;
    }

    public void setOrderSuccessListener(OnOrderSuccessListener listener) {
        this.rListener = listener;
    }

    private void initView() {
        // Only the dialog object is built here. Its layout and views wait for onCreate, so the
        // fields findView sets stay null until the first show.
        dialog = new OrderDialog(mContext,R.style.dialog,R.layout.dialog_private_order_input);
    }

    private class OrderDialog extends AlertDialog {
        private Context mContext;
        private int layoutRes;

        public OrderDialog(Context context) {
            super(context);
            mContext = context;
        }

        public OrderDialog(Context context, int resLayout) {
            super(context);
            mContext = context;
            this.layoutRes = resLayout;
        }

        public OrderDialog(Context context, int theme, int resLayout) {
            super(context, theme);
            mContext = context;
            this.layoutRes = resLayout;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if(!mFirstTry) {
                // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible keyboard lets
                // the hour field take typing at once. This uses the outer dialog field, which
                // refers to this same window because initView assigned it before show could run.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            setContentView(layoutRes);
            findView(this);
        }
    }

    private void findView(AlertDialog dialog) {
        txtDesc = (TextView) dialog.findViewById(R.id.txtDesc);
        txtDesc.setText(String.format("您将预约 %s %s", mTeacher, mCourseName));
        txtOK = dialog.findViewById(R.id.txtOK);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtOK.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        // Only one branch's views are bound, so orderDialogInput stays null in trial mode and
        // getCourseNumber then returns 0.
        if(mFirstTry){
            TextView txtCourseCounts = (TextView) dialog.findViewById(R.id.txtCourseCounts);
            txtCourseCounts.setText("同一老师同一科目首次课将免费试听");
        } else {
            orderDialogInput = (EditText) dialog.findViewById(R.id.orderDialogInput);
            orderDialogTotalPrice = (TextView) dialog.findViewById(R.id.orderDialogTotalPrice);
            orderHourPrice = (TextView) dialog.findViewById(R.id.orderHourPrice);
            orderDialogInput.setVisibility(View.VISIBLE);
            orderDialogTotalPrice.setVisibility(View.VISIBLE);
            orderHourPrice.setVisibility(View.VISIBLE);
            // mPrice is formatted with %d as a per-hour price.
            orderHourPrice.setText(String.format("小时 x %d元/小时", mPrice));
            orderDialogInput.requestFocus();
            orderDialogInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (orderDialogTotalPrice != null)
                        orderDialogTotalPrice.setText("总价：Ұ " + getCourseNumber() * mPrice + "元");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                if (!mFirstTry) {
                    onPositiveClick();
                } else {
                    confirmOrder();
                }
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    private int getCourseNumber() {
        // Returns the typed hour count, or 0 when the field is missing, empty or holds a
        // non-digit. A digit string too large for an int, such as 99999999999, makes parseInt
        // throw and also yields 0.
        int counts = 0;
        if (orderDialogInput != null) {
            String str = orderDialogInput.getEditableText().toString();
            try {
                counts = TextUtils.isEmpty(str) == false && TextUtils.isDigitsOnly(str) ?
                        Integer.parseInt(str) : 0;
            } catch (NumberFormatException e) {
                counts = 0;
            }
        }
        return counts;
    }

    private void onPositiveClick() {
        // A count of 0 only shows a toast and leaves the dialog open for another try. Otherwise
        // the input is read again for the request after the dialog closes.
        if (getCourseNumber() <= 0) {
            ToastUtils.showShort(mContext, "订单数目大于0！");
        } else {
            dismiss();
            confirmStudentTryOrder(mCid, getCourseNumber());
        }
    }

    private void confirmOrder() {
        OneOrderRequestPara para = new OneOrderRequestPara();
        // Type is 1 when mFirstTry is set and 2 otherwise. Only the course id is sent, with no
        // hour count.
        para.setType(mFirstTry ? 1 : 2);
        para.setOnecourseid(mCid);
        OrderManager.getInstance().submitOrder(para, new OnDataResultListener<OneOrderResponseResult>() {
            @Override
            public void onDataResult(OneOrderResponseResult data) {
                // Here the success callback fires on the data result, while onSuccess only shows a
                // toast.
                if (rListener != null) {
                    rListener.callback();
                }
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext, "操作成功");
            }

            @Override
            public void onFailure(String msg) {
                // The server message is shown when present, with a generic failure text as the
                // fallback.
                ToastUtils.showShort(mContext, TextUtils.isEmpty(msg) ? "操作失败" : msg);
            }
        });
    }

    /**
     * 确定订单
     */
    private void confirmStudentTryOrder(String cid, int count) {
        // Sends the course id and hour count. Here the success callback runs from onSuccess, and
        // onDataResult ignores the returned data.
        OrderManager.getInstance().submitPrivateOrder(cid, count, new OnDataResultListener<OneOrderResponseResult>() {
            @Override
            public void onDataResult(OneOrderResponseResult data) {
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(mContext, "操作成功");
                if (rListener != null) {
                    rListener.callback();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(mContext, TextUtils.isEmpty(msg) ? "操作失败" : msg);
            }
        });
    }

    /**
     * The dialog closes on cancel, or on txtOK once the hour count passes the check; only txtOK
     * goes on to submit the order.
     */
    @Override
    public void onClick(View v) {
        if (v == txtOK) {
            if (!mFirstTry) {
                onPositiveClick();
            } else {
                dismiss();
                confirmOrder();
            }
        } else {
            dismiss();
        }
    }

    /* 预约成功的回调接口 */
    public interface OnOrderSuccessListener {
        /**
         * It takes no arguments, so a listener learns only that an order went through, not its
         * details.
         */
        void callback();
    }
}
