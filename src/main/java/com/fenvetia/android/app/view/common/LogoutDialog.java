/*
 * A confirm/cancel dialog whose layout is set and wired in onCreate, so its views exist only after
 * it is first shown. OK runs the stored listener, if any, and then dismisses; cancel only
 * dismisses.
 */
package com.fenvetia.android.app.view.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlavan.android.R;

public class LogoutDialog extends AlertDialog {
    private Context mContext;
    private View.OnClickListener mListener;
    private TextView txtOK;
    private TextView txtCancel;

    public LogoutDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LogoutDialog setOnOKClickListener(View.OnClickListener onOKClickListener) {
        // The listener is read at click time, so it can be set before or after show. Returning
        // this allows chaining right after the constructor.
        mListener = onOKClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        initView();
    }

    private void initView() {
        txtOK = (TextView) findViewById(R.id.txtOK);
        txtCancel = (TextView) findViewById(R.id.txtCancel);
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onClick(v);
                dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
