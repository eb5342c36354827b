/*
 * Covers what happens between launch and the main page: the splash ad, the skip button, push work
 * and the double-back exit. restart() builds a second MainActivity on the same server and
 * application, which is how a test sees state written by the first start. It waits only 300 ms, so
 * the new activity is still on its splash when the test looks.
 */
package com.fenvetia.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.baidu.android.pushservice.PushManager;
import com.fenvetia.android.app.view.common.CustomSwitchBtnItem;
import com.fenvetia.android.teacher.app.view.main.MainPage;
import com.garlavan.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartUpJobsTest extends AppTestBase {

	private MainActivity restart() throws InterruptedException {
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 300 ms is short of the splash: skipLeavesTheSplashAtOnce relies on getCurrentPage()
		// still being null here.
		run(300);
		return next;
	}

	@Test
	public void splashShowsTheServersAdFromTheNextStartAndItsClickOpensTheLink() throws InterruptedException {
		// the first start has only the bundled config: the bundled splash, no ad to click
		assertEquals(View.GONE, activity.findViewById(R.id.ivAdView).getVisibility());
		MainActivity next = restart();
		View ad = next.findViewById(R.id.ivAdView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		ad.performClick();
		Intent intent = shadowOf(next).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The click starts a VIEW intent for the ad's link instead of opening an in-app page.
		assertEquals("http://www.learnapp.example/home/index/app?mark=about_us", intent.getDataString());
	}

	@Test
	public void skipLeavesTheSplashAtOnce() throws InterruptedException {
		MainActivity next = restart();
		assertNull(next.getCurrentPage());
		next.findViewById(R.id.ivPassView).performClick();
		run(300);
		assertTrue(next.getCurrentPage().getPage() instanceof MainPage);
	}

	@Test
	public void pushWorkStartsAtStartUpUnlessSwitchedOffInSettings() throws InterruptedException {
		// Stopping push first means the check after restart passes only if start-up turned push on
		// again.
		PushManager.stopWork(activity);
		restart();
		assertTrue(PushManager.isPushEnabled(activity));
		// Page 12295 holds the push switch; one click on its toggle turns push off in the
		// settings.
		open(12295, null);
		ToggleButton push = ((CustomSwitchBtnItem) current().getView().findViewById(R.id.settingPushSwitch)).getToggleBtn();
		push.performClick();
		// the app's process ends, and push work with it
		PushManager.stopWork(activity);
		restart();
		assertFalse(PushManager.isPushEnabled(activity));
	}

	@Test
	public void backTwiceAtTheMainPageLeavesTheApp() throws InterruptedException {
		// The first back only warns with a toast and keeps the activity.
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// opening another page in between asks again
		open(12295, null);
		// After the detour, the first back leaves page 12295 and the next one warns again; only
		// the third finishes the activity.
		back();
		back();
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	private void back() throws InterruptedException {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(100);
	}
}
