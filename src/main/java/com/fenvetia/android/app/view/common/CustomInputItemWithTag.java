/*
 * A labelled input row with an extra tag view that can be shown or hidden. The views are found by
 * id after inflation, and each method skips a missing view. showTag and hideTag set the tag's
 * visibility and keep the show flag in step. changeTagState flips it using that flag, while
 * isTagVisible reads the view itself.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetia.android.tools.EditTextUtil;
import com.garlavan.android.R;

public class CustomInputItemWithTag extends LinearLayout {
    private TextView tv;
    private EditText et;
    private Context context;
    private View tag;
    /**
     * Mirrors the tag's visibility as set by showTag and hideTag; changeTagState decides from
     * this, not from the view.
     */
    private boolean show = false;

    public CustomInputItemWithTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        tv = (TextView) findViewById(R.id.inputName);
        et = (EditText) findViewById(R.id.inputValue);
        tag = findViewById(R.id.inputTag);
        super.onFinishInflate();
    }

    public void setLabelName(String labelName) {
        if (tv != null) {
            tv.setText(labelName);
        }
    }

    public String getLableName() {
        return tv != null ? EditTextUtil.getTrimText(tv) : "";
    }

    public String getEditText() {
        return et != null ? EditTextUtil.getTrimText(et) : "";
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

    public void showTag() {
        if (tag != null) {
            show = true;
            tag.setVisibility(VISIBLE);
        }
    }

    public void hideTag() {
        if (tag != null) {
            show = false;
            // INVISIBLE keeps the tag's space in the layout, so hiding it does not shift the row.
            tag.setVisibility(INVISIBLE);
        }
    }

    /**
     * With no tag view neither branch changes anything, since both return before touching the
     * flag.
     */
    public void changeTagState() {
        if (show) {
            hideTag();
        } else {
            showTag();
        }
    }

    /**
     * Also false when the tag view is missing.
     */
    public boolean isTagVisible() {
        return tag != null && tag.getVisibility() == VISIBLE;
    }
}
