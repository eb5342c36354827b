/*
 * A LinearLayout row that pairs a name label with a value label, both looked up from its inflated
 * children once inflation ends. The setters do nothing and getValue returns an empty string while
 * the matching view is missing.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavan.android.R;

/**
 * 自定义布局：标题跟内容的显示
 */
public class CustomTextDoubleItem extends LinearLayout {

    private TextView tvName;
    private TextView tvValue;
    private Context context;

    public CustomTextDoubleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // The lookups happen here, so both views stay null until the XML children are attached.
        // Instances built without those children keep the null-safe fallbacks.
        tvName = (TextView) findViewById(R.id.textName);
        tvValue = (TextView) findViewById(R.id.textValue);
        super.onFinishInflate();
    }

    public void setLabelName(String text) {
        if (tvName != null)
            tvName.setText(text);
    }

    public void setLabelValue(String text) {
        if (tvValue != null) {
            // This makes the value visible again after hideValueView.
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(text);
        }
    }

    public String getValue() {
        return tvValue != null ? tvValue.getText().toString().trim() : "";
    }

    public TextView getNameView() {
        return tvName;
    }

    public TextView getValueView() {
        return tvValue;
    }

    public void hideValueView() {
        if (tvValue != null) {
            tvValue.setVisibility(View.GONE);
        }
    }

}
