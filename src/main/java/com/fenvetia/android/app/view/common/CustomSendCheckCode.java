/*
 * A phone-number field with a button that requests a verification code, then locks the button for
 * 60 seconds behind a countdown label. A click checks the number format and sends the request
 * through LoginManager for the current operation, register or password recovery, set by
 * setOperationType. It then starts a Handler that ticks once a second. The click and the Handler
 * share the sencond counter: the click resets it to 60, each tick lowers it by one, and at 0 the
 * button is enabled again.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.VerifyUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.newlogin.LoginManager;

public class CustomSendCheckCode extends FrameLayout implements View.OnClickListener {
    /**
     * The operation codes for setOperationType; any other value makes a click send no request but
     * still start the countdown.
     */
    public static final int OPERATION_REGISTER = 1;
    public static final int OPERATION_FIND_PWD = 2;
    private Button btnSend;
    private EditText etRegisterUserName;
    private int currOperation = OPERATION_REGISTER;
    /**
     * Seconds left before the send button is enabled again.
     */
    private int sencond = 60;

    public CustomSendCheckCode(Context context) {
        super(context);
    }

    public CustomSendCheckCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSendCheckCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        btnSend = (Button) findViewById(R.id.btnSend);
        etRegisterUserName = (EditText) findViewById(R.id.etRegisterUserName);
        btnSend.setOnClickListener(this);
        super.onFinishInflate();
    }

    public String getPhone() {
        return EditTextUtil.getTrimText(etRegisterUserName);
    }

    public void setPhone(String phone) {
        if (etRegisterUserName != null) {
            etRegisterUserName.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSend) {
            final String phone = EditTextUtil.getTrimText(etRegisterUserName);
            // An invalid number stops here with a toast, so there is no request and no countdown.
            if (!VerifyUtil.isPhone(phone)) {
                ToastUtils.show(getContext(), "你输入的手机号格式不正确，请重新输入", Toast.LENGTH_SHORT);
                return;
            }
            // Either outcome only shows the text from LoginManager as a short toast.
            OnSimpleResultListener resultListener = new OnSimpleResultListener() {
                @Override
                public void onSuccess(String content) {
                    ToastUtils.show(getContext(), content, Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.show(getContext(), errorMsg, Toast.LENGTH_SHORT);
                }
            };
            switch (currOperation) {
                case OPERATION_REGISTER:
                    LoginManager.getInstance().sendCheckByRegister(phone, resultListener);
                    break;
                case OPERATION_FIND_PWD:
                    LoginManager.getInstance().sendCheckByFindPwd(phone, resultListener);
                    break;
            }
            // The countdown starts right after the request call rather than on its result, so the
            // button locks whatever the outcome.
            sencond = 60;
            btnSend.setEnabled(false);
            btnSend.setText(String.format("%ds后重新发送", sencond));
            // The label already shows 60, so the first tick is due one second later.
            mHanlder.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 此处修改Send验证码的出发源
     *
     * @param operationType
     */
    public void setOperationType(int operationType) {
        currOperation = operationType;
    }

    /**
     * Each message is one tick, and it schedules the next while seconds remain.
     */
    private Handler mHanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: 60 is shown at the click, the ticks show 59 down to 1, and the 60th tick
            // reaches 0 and restores the button.
            sencond--;
            if (sencond > 0) {
                btnSend.setText(String.format("%ds后重新发送", sencond));
                mHanlder.sendEmptyMessageDelayed(0, 1000);
            } else {
                btnSend.setEnabled(true);
                btnSend.setText("发送验证码");
            }
        }
    };
}
