package com.lib.pulltorefreshview.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that can be pulled down when scrolled to its top and pulled up when its last row is
 * fully shown. An empty list can only be pulled down.
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		if (getCount() == 0 || getChildCount() == 0) {
			return true;
		}
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0 || getChildCount() == 0) {
			return false;
		}
		View last = getChildAt(getChildCount() - 1);
		return getLastVisiblePosition() == getCount() - 1
				&& last.getBottom() <= getHeight() - getPaddingBottom();
	}
}
