/*
 * Drives PullToRefreshLayout with synthetic touch events over three children, in this order: a
 * header bar, a three-row PullableListView and a footer bar. Each test drags the list, reads the
 * header or footer state text and the list's top, and advances the main looper so the layout's
 * timed movement can finish. The listener records onRefresh and onLoadMore calls in calls.
 * refreshFinish ends a refresh or load so the layout can show the result text and move back.
 */
package com.lib.pulltorefreshview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.pulltorefreshview.pullableview.PullableListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

	private static final int BAR_HEIGHT = 100;

	private PullToRefreshLayout layout;
	private PullableListView list;
	private final List<String> calls = new ArrayList<String>();

	/** Like layouts refresh_head and load_more: a full-size view whose state bar is at its top. */
	private static View bar(Context context, int iconId, int busyId, int stateIvId, int stateTvId) {
		// The holder fills its parent, and the bar of BAR_HEIGHT sits at its top. The bar holds
		// four child views under the given ids, and the last of them is the TextView that
		// stateText reads.
		FrameLayout holder = new FrameLayout(context);
		holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout bar = new LinearLayout(context);
		holder.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BAR_HEIGHT));
		View icon = new View(context);
		icon.setId(iconId);
		bar.addView(icon);
		View busy = new View(context);
		busy.setId(busyId);
		bar.addView(busy);
		ImageView stateIv = new ImageView(context);
		stateIv.setId(stateIvId);
		bar.addView(stateIv);
		TextView stateTv = new TextView(context);
		stateTv.setId(stateTvId);
		bar.addView(stateTv);
		return holder;
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new PullToRefreshLayout(activity);
		layout.addView(bar(activity, R.id.pull_icon, R.id.refreshing_icon, R.id.state_iv, R.id.state_tv));
		list = new PullableListView(activity);
		list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		layout.addView(list);
		layout.addView(bar(activity, R.id.pullup_icon, R.id.loading_icon, R.id.loadstate_iv, R.id.loadstate_tv));
		activity.setContentView(layout);
		idle(0);
	}

	private void listen() {
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				calls.add("loadmore");
			}
		});
	}

	/**
	 * Moves the paused main looper clock forward by millis, then runs every task that has come
	 * due, so the layout's delayed steps take effect. idle(0) runs only what is already due.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, 50, y, 0);
		layout.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Drags the finger from y by the distance in small steps, without lifting it. */
	private void drag(float from, float distance) {
		touch(MotionEvent.ACTION_DOWN, from);
		for (int i = 1; i <= 20; i++) {
			// Makes twenty moves of one twentieth each. For example, drag(100, 400) reports y at
			// 120, 140 and so on up to 500.
			touch(MotionEvent.ACTION_MOVE, from + distance * i / 20);
		}
		idle(0);
	}

	private String stateText(int id) {
		return ((TextView) layout.findViewById(id)).getText().toString();
	}

	@Test
	public void pullDownPastTheHeaderRefreshesUntilFinished() {
		listen();
		// A drag of 400 pixels down from y 100 goes past the header, so the state shows 释放立即刷新
		// before the finger lifts.
		drag(100, 400);
		assertEquals("释放立即刷新", stateText(R.id.state_tv));
		assertTrue(list.getTop() >= BAR_HEIGHT);
		touch(MotionEvent.ACTION_UP, 500);
		// onRefresh runs on ACTION_UP itself, before any looper time passes.
		assertEquals("[refresh]", calls.toString());
		assertEquals("正在刷新…", stateText(R.id.state_tv));
		idle(2000);
		// While the refresh is running, the list settles exactly one bar height down, with the
		// header filling the strip above it.
		assertEquals(BAR_HEIGHT, list.getTop());
		View header = layout.getChildAt(0);
		assertEquals(0, header.getTop());
		assertEquals(BAR_HEIGHT, header.getBottom());
		assertEquals("正在刷新…", stateText(R.id.state_tv));

		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
		assertEquals("刷新成功", stateText(R.id.state_tv));
		// 3000 ms covers both the time the result text stays up and the move back. After that, the
		// header shows its pull text again.
		idle(3000);
		assertEquals("下拉刷新", stateText(R.id.state_tv));
		assertEquals(0, list.getTop());
	}

	@Test
	public void shortPullSpringsBackWithoutRefresh() {
		listen();
		// A 60 pixel drag moves the list but does not reach the release state, so lifting the
		// finger brings it back with no listener call.
		drag(100, 60);
		assertEquals("下拉刷新", stateText(R.id.state_tv));
		assertTrue(list.getTop() > 0);
		touch(MotionEvent.ACTION_UP, 160);
		idle(2000);
		assertEquals(0, list.getTop());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void pullUpPastTheFooterLoadsMoreAndShowsTheResult() {
		listen();
		// Dragging up from y 600 to y 200 pulls the footer into view. During the load, the list
		// rests one bar height up, with the footer between the list's bottom and the layout's
		// bottom.
		drag(600, -400);
		assertEquals("释放立即加载", stateText(R.id.loadstate_tv));
		touch(MotionEvent.ACTION_UP, 200);
		assertEquals("[loadmore]", calls.toString());
		idle(2000);
		assertEquals(-BAR_HEIGHT, list.getTop());
		assertEquals(list.getBottom(), layout.getChildAt(2).getTop());
		assertEquals(layout.getHeight(), layout.getChildAt(2).getBottom());

		layout.refreshFinish(PullToRefreshLayout.FAIL);
		assertEquals("加载失败", stateText(R.id.loadstate_tv));
		idle(3000);
		assertEquals("上拉加载更多", stateText(R.id.loadstate_tv));
		assertEquals(0, list.getTop());
	}

	@Test
	public void pullsAreIgnoredWithoutListener() {
		// No listener is set here, so the same drag that refreshes in the first test leaves the
		// list unmoved and the text unchanged.
		drag(100, 400);
		assertEquals(0, list.getTop());
		assertEquals("下拉刷新", stateText(R.id.state_tv));
	}
}
