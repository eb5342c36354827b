/*
 * A labelled text input row: after inflation it finds its label and edit field by id, and the
 * setters and getter forward to them. Each method checks for null first. Calls made before
 * inflation, or in a layout missing a view, do nothing, and getEditText then returns an empty
 * string.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavan.android.R;

public class CustomInputItem extends LinearLayout {
    private TextView tv;
    private EditText et;
    private Context context;

    public CustomInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        tv = (TextView) findViewById(R.id.inputName);
        et = (EditText) findViewById(R.id.inputValue);
        super.onFinishInflate();
    }

    public void setLabelName(String labelName) {
        if (tv != null) {
            tv.setText(labelName);
        }
    }

    public void setEditText(String editText) {
        if (et != null) {
            et.setText(editText);
        }
    }

    public void setEditHint(String editHint) {
        if (et != null) {
            et.setHint(editHint);
        }
    }

    /**
     * Replaces the input type from the layout with plain numbers only.
     */
    public void setOnlyNumber() {
        if (et != null) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public String getEditText() {
        // The text is trimmed, so "  12 " comes back as "12".
        return et != null ? et.getText().toString().trim() : "";
    }
}
