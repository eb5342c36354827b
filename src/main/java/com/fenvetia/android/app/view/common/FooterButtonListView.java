/*
 * A ListView that can append a footer holding one button, whose text and click listener come from
 * the caller. The one-argument form uses a fixed confirm label.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.garlavan.android.R;

/**
 * 可在底部添加按钮的ListView
 */

public class FooterButtonListView extends ListView {

    public FooterButtonListView(Context context) {
        super(context);
    }

    public FooterButtonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterButtonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFootView(OnClickListener listener) {
        addFootView("确定", listener);
    }

    public void addFootView(String text, OnClickListener listener) {
        View footerView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.view_bottom_green_button, null);
        Button btnOK = (Button) footerView.findViewById(R.id.btnOK);
        btnOK.setText(text);
        btnOK.setOnClickListener(listener);
        // Null data with isSelectable false keeps the footer from being selected as a list item.
        // Each call adds another footer rather than replacing the last one.
        addFooterView(footerView, null, false);
    }

}
