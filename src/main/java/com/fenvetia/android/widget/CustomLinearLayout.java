/*
 * Lays out every row of a BaseAdapter as a direct child of a LinearLayout, with an optional header
 * and empty-data view. setCustomAdapter registers an inner DataSetObserver and builds the rows.
 * Each later adapter notification rebuilds all children and then toggles the empty view. The
 * listener's onDataChanged runs after every rebuild.
 */
package com.fenvetia.android.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 模仿listView的显示
 */
public class CustomLinearLayout extends LinearLayout {
	/**
	 * 头显示的view
	 */
	private View mHeaderView;
	/**
	 * Only addHeaderView sets this; when true, rows are inserted after the header, otherwise from
	 * index 0.
	 */
	private boolean hasHeaderView;
	/**
	 * 当前的adapter
	 */
	private BaseAdapter mAdapter;
	/**
	 * 空数据
	 */
	private View mEmptyView;
	// adapter data observer
	private AdapterDataSetObserver dataObserver = new AdapterDataSetObserver();
	private OnDataChangedListener onDataChangedListener;

	@TargetApi(11)
	public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLinearLayout(Context context) {
		super(context);
	}

	public void addHeaderView(View headerView) {
		mHeaderView = headerView;
		hasHeaderView = true;
		setHeaderView(headerView);
	}

	public OnDataChangedListener getOnDataChangedListener() {
		return onDataChangedListener;
	}

	public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
		this.onDataChangedListener = onDataChangedListener;
	}

	/**
	 * 完全模拟了ListView
	 * 
	 * @param adapter
	 */
	public void setCustomAdapter(BaseAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(dataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(dataObserver);
			fillLinearLayout();
		}
	}

	@SuppressLint("NewApi")
	public void fillLinearLayout() {
		// Order matters: after clearing, the empty view and then the header are each put at index
		// 0, so the header ends first. Rows go in at i+1 and push the empty view down, so header,
		// empty view and two rows end as header, row 0, row 1, empty view. Needs an adapter to be
		// set.
		removeAllViews();
		setEmptyView(mEmptyView);
		setHeaderView(mHeaderView);

		// getView gets no convertView, so the adapter builds a new view for each row on every
		// rebuild; all rows share these params with a 12-pixel bottom margin.
		final LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = 12;
		final int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			final View v = mAdapter.getView(i, null, null);
			addView(v, hasHeaderView ? i + 1 : i, lp);
		}

		if (getOnDataChangedListener() != null) {
			getOnDataChangedListener().onDataChanged();
		}
	}

	/**
	 * 设置list头view
	 * 
	 * @param view
	 */
	public void setHeaderView(View view) {
		// Removing first keeps a view that is already a child from being added twice, since this
		// runs on every rebuild.
		mHeaderView = view;
		if (mHeaderView != null) {
			removeView(mHeaderView);
		}
		if (view != null) {
			addView(mHeaderView, 0);
		}

	}

	/**
	 * 设置空数据view
	 * 
	 * @param view
	 */
	public void setEmptyView(View view) {
		mEmptyView = view;
		if (mEmptyView != null) {
			removeView(mEmptyView);
		}
		if (view != null) {
			addView(view, 0);
		}
	}

	private void checkAdapterEmpty() {
		if (mEmptyView != null) {
			updateEmptyStatus((mAdapter == null) || mAdapter.isEmpty());
		}
	}

	private void updateEmptyStatus(boolean isEmpty) {

		if (isEmpty) {
			if (mEmptyView != null) {
				// 设置空数据view显示
				mEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (mEmptyView != null) {
				// 显示正常数据
				mEmptyView.setVisibility(View.GONE);
			}

		}

	}

	class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			super.onChanged();
			// Rebuilds first, then sets the empty view's visibility; the first fill in
			// setCustomAdapter leaves that visibility as it was.
			fillLinearLayout();
			checkAdapterEmpty();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			// Invalidation keeps the current rows and only re-checks emptiness.
			checkAdapterEmpty();
		}
	}

	/**
	 * 数据改变接口
	 */
	public interface OnDataChangedListener {
		/**
		 * 数据改变后回调
		 */
		public void onDataChanged();
	}

}
