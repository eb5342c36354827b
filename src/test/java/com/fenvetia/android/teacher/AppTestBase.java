package com.fenvetia.android.teacher;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.model.PageObject;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.newlogin.LoginSetting;
import com.garlavan.mopen.server.ApiServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the API server stand-in and the app as the start command does, and drives its pages.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** Teacher account of the server's seed */
	protected static final String TEACHER = "13800000001";
	protected static final String PASSWORD = "123456";

	protected ApiServer server;
	protected MainActivity activity;

	@Before
	public void startApp() throws Exception {
		server = new ApiServer(0, "stubs/seed.json");
		server.start();
		MOpenManager.SERVER_URL = server.getUrl();
		// the login state lives in singletons that outlast a test
		LoginSetting.getPreferences(RuntimeEnvironment.getApplication()).logout();
		LoginManager.getInstance().setLogin(false);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		run(4000);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs the seed's teacher in through the login manager, as the login page does. */
	protected void login() throws InterruptedException {
		LoginManager.getInstance().login(activity, TEACHER, PASSWORD, Role.TEACHER, null);
		run(1500);
		assertTrue("not logged in", LoginManager.getInstance().isLogin());
	}

	/** Opens a page from the one on screen and lets it load; returns the page on screen. */
	protected BasePage open(int position, FilterObj filter) throws InterruptedException {
		activity.showPage(current().getPosition(), position, filter);
		run(1500);
		return current().getPage();
	}

	protected PageObject current() {
		return activity.getCurrentPage();
	}

	/** The visible texts of the screen, each behind " | ". */
	protected String screen() {
		return texts(activity.getWindow().getDecorView());
	}

	/** Lets the main looper and the server answer for the given time. */
	public static void run(long millis) throws InterruptedException {
		for (long waited = 0; waited < millis; waited += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/** The texts of the shown text views under view, each behind " | ". */
	public static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		collect(view, texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
