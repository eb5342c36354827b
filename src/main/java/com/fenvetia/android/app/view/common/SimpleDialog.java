/*
 * A confirm/cancel dialog with a caller-supplied message, built on the same layout as LogoutDialog
 * and wired in onCreate on first show. OK runs the stored listener, if any, then dismisses; cancel
 * only dismisses.
 */
package com.fenvetia.android.app.view.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlavan.android.R;

public class SimpleDialog extends AlertDialog {
    private Context mContext;
    private View.OnClickListener mListener;
    private TextView txtOK;
    private TextView txtCancel;
    private TextView txtDesc;
    private String descStr;
    public SimpleDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SimpleDialog setMessge(String msg){
        // The message is copied into the view only in onCreate, so it must be set before the first
        // show. Later calls do not change the displayed text.
        descStr = msg;
        return this;
    }
    public SimpleDialog setOnOKClickListener(View.OnClickListener onOKClickListener) {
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
        txtDesc = (TextView) findViewById(R.id.txtDesc);
        // A null message leaves the description empty.
        txtDesc.setText(descStr);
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
