/*
 * A popup offering one or two actions plus a cancel entry, with an optional message line above
 * them. The constructor inflates and fills the views and wires their clicks. setAttribute must
 * then be called to attach that view, size the window and set its entry animation before the popup
 * is shown. Each click closes the popup first and then reports to the DialogManager listener, so
 * the listener always sees a dismissed window.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.DisplayUtil;
import com.garlavan.android.R;

public class MorePopWindow extends PopupWindow {
    private View vPopWindow,contentView;
    private PopupWindow mPopupWindow;

    public MorePopWindow(Context context, final DialogManager.OnItemClickListener listener, String[] items, String msg) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        vPopWindow = mInflater.inflate(R.layout.dialog_popup_winow, null, true);
        contentView = vPopWindow.findViewById(R.id.contentView);
        // An empty or null message leaves the message line and its divider at their layout
        // visibility.
        if(!TextUtils.isEmpty(msg)) {
            TextView txtMsg = (TextView) contentView.findViewById(R.id.txtMsg);
            txtMsg.setText(msg);
            txtMsg.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.v_line1).setVisibility(View.VISIBLE);
        }
        TextView txtBtn1 = (TextView) contentView.findViewById(R.id.txtBtn1);
        TextView txtBtn2 = (TextView) contentView.findViewById(R.id.txtBtn2);
        TextView txtCancel = (TextView) contentView.findViewById(R.id.txtCancel);
        // items needs at least one entry. With one entry, the second button and its divider are
        // hidden; with more, only the first two are used.
        if(items.length == 1) {
            txtBtn1.setText(items[0]);
            txtBtn2.setVisibility(View.GONE);
            contentView.findViewById(R.id.v_line2).setVisibility(View.GONE);
        } else {
            txtBtn1.setText(items[0]);
            txtBtn2.setText(items[1]);
        }
        txtBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if(listener != null) listener.onItemClick(0);
            }
        });
        txtBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if(listener != null) listener.onItemClick(1);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if(listener != null) listener.onCancel();
            }
        });
        // The click handlers run only after construction, so this field is set by the time they
        // dismiss through it.
        mPopupWindow = this;
    }

    public void setAttribute() {
        setContentView(vPopWindow);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(DisplayUtil.getViewHeight(contentView));
        this.setFocusable(true);
        RelativeLayout pop_window = (RelativeLayout) vPopWindow.findViewById(R.id.popwindow);
        // This scales both axes from 0 to full size over 200 ms, pivoting on the left edge and the
        // vertical centre.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f,0.0f, 1.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        pop_window.setAnimation(animation);
        // A non-null background lets the focusable popup be dismissed by an outside touch or the
        // back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
    }
}
