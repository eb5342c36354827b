/*
 * Wraps a pull-to-refresh layout and its list, turning a pull-down or pull-up into a page request
 * for one OnLoadDataListener. Both child views are found in onFinishInflate, so this view must
 * come from a layout that contains them. setAdapter attaches the adapter and only then registers
 * this view for refresh events. After each load the caller ends the refresh state with
 * refreshFinish.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.lib.pulltorefreshview.PullToRefreshLayout;
import com.lib.pulltorefreshview.pullableview.PullableListView;
import com.garlavan.android.R;

public class CommonPullRefreshListView extends FrameLayout implements PullToRefreshLayout.OnRefreshListener {

    private PullToRefreshLayout mRefreshLayout;
    private PullableListView lvContentView;
    /**
     * Last page requested; it is worked out again on every gesture, never incremented.
     */
    private int pageIndex = 0;
    /**
     * Rows per page, used to turn the loaded row count into the next page.
     */
    private int pageSize = 10;

    private OnLoadDataListener listener;


    public CommonPullRefreshListView(Context context) {
        super(context);
    }

    public CommonPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPullRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.lvPullLayout);
        lvContentView = (PullableListView) findViewById(R.id.lvContentView);
    }

    public OnLoadDataListener getListener() {
        return listener;
    }

    /**
     * 监听刷新事件
     *
     * @param listener
     */
    public void setOnRefreshListener(OnLoadDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down reloads the list from its top, page 0.
        pageIndex = 0;
        if (getListener() != null) {
            getListener().onLoadData(pageIndex);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page comes from rows already loaded. With pageSize 10, 25 rows give page 2, and a
        // partly filled page is asked for again. An adapter must be set first.
        pageIndex = (lvContentView.getAdapter().getCount()) / pageSize;
        if (getListener() != null) {
            getListener().onLoadData(pageIndex);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        lvContentView.setAdapter(adapter);
        // Refresh events are wired only here, so a gesture before setAdapter reaches no one.
        mRefreshLayout.setOnRefreshListener(this);
    }

    public void refreshFinish() {
        // Nothing here ends the refresh on its own, so the caller must call this after each
        // onLoadData.
        mRefreshLayout.refreshFinish(0);
    }

    /**
     * Receives a zero-based page; 0 means the list should start over.
     */
    public interface OnLoadDataListener {
        void onLoadData(int pageIndex);
    }
}
