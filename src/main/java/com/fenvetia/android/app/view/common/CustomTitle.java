/*
 * A title bar that finds its title text, right-hand image button, right-hand text button and back
 * view after inflation, then exposes them for callers to fill in. The back view starts with this
 * class as its listener, which asks the hosting context to go back when that context implements
 * ActivityInterface. setOnTitleBackClickListener replaces that default. The right-text-button
 * setters also make that button visible, so it can stay hidden in the layout until a caller uses
 * it.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetia.android.model.ActivityInterface;
import com.garlavan.android.R;

/**
 * 头部标题布局
 */
public class CustomTitle extends RelativeLayout implements View.OnClickListener{

    /**
     * 左上角的返回按钮
     */
    private View titleBack;
    /**
     * 右上角的文本按钮
     */
    private TextView rightTxtBtn;
    /**
     * 右上角的按钮
     */
    private ImageView titleImgBtn;
    /**
     * 标题文本
     */
    private TextView titleTxt;

    public CustomTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitle(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleTxt = (TextView) this.findViewById(R.id.tv_title);
        titleImgBtn = (ImageView) this.findViewById(R.id.iv_search);
        titleBack = this.findViewById(R.id.iv_back);
        rightTxtBtn = (TextView) this.findViewById(R.id.tv_right_btn);
        // The layout must contain iv_back, since its listener is attached without a null check.
        // The other three views may be absent, and their setters then do nothing.
        titleBack.setOnClickListener(this);
    }

    public int getTitleHeight(){
        int height = 0;
        // Passing 0 for both specs means UNSPECIFIED, so the bar reports the height it wants
        // rather than one limited by a parent. This works even before layout has run.
        measure(0,0);
        height = getMeasuredHeight();
        System.out.println("标题栏的高度为" + height);
        return height;
    }

    public TextView getTitleTxtView() {
        return titleTxt;
    }

    public void setTitleTxt(CharSequence txt) {
        if (titleTxt != null) {
            titleTxt.setText(txt);
        }
    }
    public void setTitleTxt(int rid) {
        if (titleTxt != null) {
            titleTxt.setText(rid);
        }
    }

    /**
     * 获取右上角的图片按钮
     */
    public ImageView getTitleImgBtn() {
        return titleImgBtn;
    }

    public TextView getRightTxtBtn() {
        return rightTxtBtn;
    }

    /**
     * 设置右上角的文本按钮
     */
    public void setRightTxtBtn(String txt, OnClickListener listener) {
        if (rightTxtBtn != null) {
            rightTxtBtn.setText(txt);
            rightTxtBtn.setOnClickListener(listener);
            if(rightTxtBtn.getVisibility() != VISIBLE) {
                rightTxtBtn.setVisibility(VISIBLE);
            }
        }
    }

    public void setRightTxtBtn(String txt) {
        if (rightTxtBtn != null) {
            rightTxtBtn.setText(txt);
            if(rightTxtBtn.getVisibility() != VISIBLE) {
                rightTxtBtn.setVisibility(VISIBLE);
            }
        }
    }

    public void setOnRightBtnClickListener(OnClickListener listener) {
        rightTxtBtn.setOnClickListener(listener);
        if(rightTxtBtn.getVisibility() != VISIBLE) {
            rightTxtBtn.setVisibility(VISIBLE);
        }
    }

    public void setOnTitleBackClickListener(OnClickListener listener) {
        if(titleBack != null) {
            titleBack.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
            Context context = getContext();
            // Any other context type leaves the click with no effect.
            if (context instanceof ActivityInterface) {
                ((ActivityInterface) context).showPrevious(null);
            }
    }
}
