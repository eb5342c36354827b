/*
 * Only one page-turn task is ever pending, because scheduleNext removes it before posting it
 * again. That same step runs from startAutoScroll, on attach, on touch release and after each
 * turn, so timers never stack. A touch down cancels the pending turn and an up or cancel schedules
 * it again, which is how scrolling pauses under a finger. Nothing turns until startAutoScroll has
 * set the flag.
 */
package com.fenvetia.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Banner pager that turns to the next page every interval, back to the first after the last,
 * pauses while touched and reports a tap on a page.
 */
public class ScrollViewPager extends ViewPager {

	/**
	 * Default gap of 3000 ms between turns until setInterval changes it.
	 */
	private long mInterval = 3000L;
	private boolean mAutoScroll;
	private OnPageClickListener mOnPageClickListener;
	private float mDownX;
	private float mDownY;
	private final int mTouchSlop;
	/**
	 * Bound to the main looper, so the task runs on the UI thread, where setCurrentItem may be
	 * called.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mScrollTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				// The modulo wraps the index: with 4 pages and page 3 shown, (3 + 1) % 4 = 0, so
				// it returns to the first page. With 0 or 1 pages nothing turns, but the loop
				// still goes on.
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			// Posting again from inside the task is what keeps the turns repeating.
			scheduleNext();
		}
	};

	public interface OnPageClickListener {
		void onPageClick(ScrollViewPager scrollViewPager, int position);
	}

	public ScrollViewPager(Context context) {
		this(context, null);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Time in milliseconds between two automatic page turns.
	 */
	public void setInterval(long interval) {
		mInterval = interval;
	}

	public void startAutoScroll() {
		mAutoScroll = true;
		scheduleNext();
	}

	public void setOnPageClickListener(OnPageClickListener l) {
		mOnPageClickListener = l;
	}

	private void scheduleNext() {
		mHandler.removeCallbacks(mScrollTask);
		if (mAutoScroll) {
			mHandler.postDelayed(mScrollTask, mInterval);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// Cancelled on press so the page does not move under the finger.
			mHandler.removeCallbacks(mScrollTask);
			break;
		case MotionEvent.ACTION_UP:
			PagerAdapter adapter = getAdapter();
			// It counts as a tap only if the finger moved less than the touch slop on both axes.
			// With a slop of 16 px, a 5 px drift is a tap and a 20 px swipe is not.
			if (mOnPageClickListener != null && adapter != null && adapter.getCount() > 0
					&& Math.abs(ev.getX() - mDownX) < mTouchSlop
					&& Math.abs(ev.getY() - mDownY) < mTouchSlop) {
				mOnPageClickListener.onPageClick(this, getCurrentItem());
			}
			scheduleNext();
			break;
		case MotionEvent.ACTION_CANCEL:
			scheduleNext();
			break;
		}
		// Every event still goes to ViewPager, so swiping keeps working while it is watched here.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes turning after the view is attached again; this posts only if startAutoScroll was
		// called.
		scheduleNext();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before detaching so the handler does not keep turning pages of a view that is
		// off screen.
		mHandler.removeCallbacks(mScrollTask);
		super.onDetachedFromWindow();
	}
}
