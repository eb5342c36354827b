/*
 * A label and toggle row: both views are found by id after inflation. The label and listener
 * setters skip missing views. The getters return the views directly, so callers can read or change
 * the toggle themselves.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garlavan.android.R;

public class CustomSwitchBtnItem extends RelativeLayout {
    private TextView tvName;
    private ToggleButton toggleBtn;
    private Context context;

    public CustomSwitchBtnItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        tvName = (TextView) findViewById(R.id.textName);
        toggleBtn = (ToggleButton) findViewById(R.id.toggleBtn);
        super.onFinishInflate();
    }

    public void setLabelName(String labelName) {
        if (tvName != null) {
            tvName.setText(labelName);
        }
    }

    /**
     * Null before onFinishInflate, or when the layout has no toggleBtn.
     */
    public ToggleButton getToggleBtn() {
        return toggleBtn;
    }

    public TextView getNameView() {
        return tvName;
    }

    /**
     * A new listener takes the place of any earlier one on the toggle.
     */
    public void setToggleBtnListener(CompoundButton.OnCheckedChangeListener listener) {
        if (toggleBtn != null) {
            toggleBtn.setOnCheckedChangeListener(listener);
        }
    }
}
