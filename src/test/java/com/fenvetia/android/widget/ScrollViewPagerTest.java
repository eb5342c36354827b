/*
 * Builds a ScrollViewPager in a Robolectric activity with an adapter of three plain views, then
 * drives time on the main looper and sends synthetic touch events. The first test turns on auto
 * scroll and advances the looper clock to see a page turn each interval and wrap from the last
 * page to the first. The second sends down, move and up events to check that a tap reports the
 * current page to the click listener but a swipe does not.
 */
package com.fenvetia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewPagerTest {

	private ScrollViewPager pager;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pager = new ScrollViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		activity.setContentView(pager);
		// idle(0) runs the tasks already queued by setContentView, so the pager is laid out before
		// a test starts.
		idle(0);
	}

	private void idle(long millis) {
		// idleFor advances the main looper's clock by millis and runs every task that falls due,
		// so the auto scroll intervals pass without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x) {
		long now = SystemClock.uptimeMillis();
		// The event is built with the same down and event time, y of 10 and no meta state, and
		// only x varies between calls.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, 10, 0);
		pager.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void autoScrollTurnsOnePageEachIntervalAndWrapsToTheFirst() {
		// With 4500 ms between pages, nothing has turned at 4000 ms, but page 1 is shown by 4600
		// ms.
		pager.setInterval(4500L);
		pager.startAutoScroll();
		idle(4000);
		assertEquals(0, pager.getCurrentItem());
		idle(600);
		assertEquals(1, pager.getCurrentItem());
		idle(4500);
		assertEquals(2, pager.getCurrentItem());
		idle(4500);
		// Two more intervals go from page 1 to 2, then wrap from the last page back to 0.
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void tapReportsTheCurrentPageButSwipeDoesNot() {
		final List<Integer> clicked = new ArrayList<Integer>();
		pager.setOnPageClickListener(new ScrollViewPager.OnPageClickListener() {
			@Override
			public void onPageClick(ScrollViewPager scrollViewPager, int position) {
				clicked.add(position);
			}
		});
		// The jump to page 2 is made without animation, so the tap below happens on page 2 at
		// once.
		pager.setCurrentItem(2, false);
		touch(MotionEvent.ACTION_DOWN, 100);
		// A move of 1 px between down and up counts as a tap and reports position 2.
		touch(MotionEvent.ACTION_UP, 101);
		assertEquals("[2]", clicked.toString());
		touch(MotionEvent.ACTION_DOWN, 100);
		// A move of 200 px is a swipe, so no second position is reported.
		touch(MotionEvent.ACTION_MOVE, 300);
		touch(MotionEvent.ACTION_UP, 300);
		assertEquals("[2]", clicked.toString());
	}
}
