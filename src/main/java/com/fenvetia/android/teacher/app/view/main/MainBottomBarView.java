/*
 * A LinearLayout bottom bar with four TextView tabs that are found once inflation finishes. It
 * tracks one selected tab as an index into tabViews, shows it with setSelected, and passes each
 * tap to an OnBottomClick listener as that index. The order of tabViews must match the order of
 * the pager's pages, so that an index names the same page in both. setPrivateStyle hides the
 * one-order tab and takes it out of tabViews, or shows it and puts it back, so the later tabs
 * shift by one position.
 */
package com.fenvetia.android.teacher.app.view.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvifen.android.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏
 *
 */
public class MainBottomBarView extends LinearLayout implements View.OnClickListener {

    /**
     * 底部的点击事件回调
     */
    public interface OnBottomClick {
        void clickItem(int index);
    }

    private TextView ib_find;
    private TextView ib_one_order;
    private TextView ib_class_order;
    private TextView ib_mine;
    /**
     * Holds a position in tabViews, not a view id, and starts on the first tab.
     */
    private int currIndex = 0;
    private boolean isPrivateStyle = true; //默认是私教类型；
    private List<View> tabViews = new ArrayList<>();
    private OnBottomClick mListener;

    public MainBottomBarView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MainBottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MainBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child TextViews exist only once inflation has finished, so the lookups and the
        // listener setup run here rather than in a constructor.
        initView();
    }

    private void initView(){
        ib_find = (TextView)findViewById(R.id.btn_bottom_find);
        ib_one_order = (TextView)findViewById(R.id.btn_bottom_one_order);
        ib_class_order = (TextView)findViewById(R.id.btn_bottom_class_order);
        ib_mine = (TextView)findViewById(R.id.btn_bottom_mine);

        ib_find.setOnClickListener(this);
        ib_one_order.setOnClickListener(this);
        ib_class_order.setOnClickListener(this);
        ib_mine.setOnClickListener(this);

       //因为方便做索引选择，则pageAdapter 顺序必须与  tabViews 中的id 的顺序一致；
        tabViews.add(ib_find);
        tabViews.add(ib_one_order);
        tabViews.add(ib_class_order);
        tabViews.add(ib_mine);
    }

    /**
     * 通过下角标进行选择点击事件
     * @param index
     */
    public void setSelectedByIndex(int index){
        // Clears the selected state of the old tab before storing and marking the new one, so the
        // previous tab stops showing as selected.
        if(index < 4) {
            this.cancelSelectedView();
            currIndex = index;
            setSelectedView(currIndex);
        }
    }

    public int getSelectedIndex(){
        return currIndex;
    }

    public void setListener(OnBottomClick click){
        mListener = click;
        // Setting the listener also marks the current tab, and this is how the first tab gets its
        // selected look.
        this.setSelectedView(currIndex);
    }

    private void setSelectedView(int index){
        tabViews.get(index).setSelected(true);
    }

    private void cancelSelectedView(){
        // Clamps currIndex into 0..size-1 before it is used. For example, an index of 3 after the
        // list has shrunk to three tabs becomes 2.
        currIndex = Math.max(currIndex, 0);
        currIndex = Math.min(currIndex,tabViews.size()-1);
        tabViews.get(currIndex).setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // indexOf maps the tapped view back to its position in tabViews, and the listener then
        // gets the updated currIndex.
        setSelectedByIndex(tabViews.indexOf(v));
        if(mListener != null){
            mListener.clickItem(currIndex);
        }
    }

    /**
     * 切换样式；
     * @param isPrivate
     */
    public void setPrivateStyle(boolean isPrivate){
        isPrivateStyle = isPrivate;
        invalidate();
        // Keeps the selected view before the list changes, so its new position can be found
        // afterwards.
        View selected = tabViews.get(currIndex);
        if(isPrivateStyle){
            if(!tabViews.contains(ib_one_order)){
                // Puts the tab back into the second slot, the same position at which the pager
                // adapter puts back its private-order page.
                tabViews.add(1,ib_one_order);
            }
            ib_one_order.setVisibility(View.VISIBLE);
        }else{
            if(tabViews.contains(ib_one_order)){
                tabViews.remove(ib_one_order);
            }
            ib_one_order.setVisibility(View.GONE);
        }
        // For example, if class-order is selected at 2 and the one-order tab is hidden, it is now
        // at 1. If the one-order tab was the selected one, indexOf gives -1, so it is deselected
        // and currIndex stays as it was.
        int selectedIndex = tabViews.indexOf(selected);
        if(selectedIndex >= 0){
            currIndex = selectedIndex;
        }else{
            selected.setSelected(false);
        }
    }

}
