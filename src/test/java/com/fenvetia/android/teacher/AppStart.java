package com.fenvetia.android.teacher;

import com.fenvetia.android.model.PageObject;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the API server stand-in, points the app at it and
 * launches MainActivity under Robolectric, printing the page on screen and its visible texts.
 * -Dstart.login=phone:password logs in first; -Dstart.pages=id,id,... opens those pages in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer(Integer.getInteger("start.port", 0), "stubs/seed.json");
		server.start();
		MOpenManager.SERVER_URL = server.getUrl();
		System.out.println("API server stand-in at " + server.getUrl());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(activity, "splash");
		String login = System.getProperty("start.login", "");
		if (login.contains(":")) {
			String[] account = login.split(":", 2);
			LoginManager.getInstance().login(activity, account[0], account[1], Role.TEACHER, null);
		}
		AppTestBase.run(4000);
		print(activity, "after start-up");
		for (String id : System.getProperty("start.pages", "").split(",")) {
			if (id.trim().length() > 0) {
				PageObject current = activity.getCurrentPage();
				activity.showPage(current == null ? 0 : current.getPosition(), Integer.parseInt(id.trim()), null);
				AppTestBase.run(1500);
				print(activity, "opened " + id.trim());
			}
		}
		server.stop();
	}

	private static void print(MainActivity activity, String when) {
		PageObject page = activity.getCurrentPage();
		System.out.println("== " + when + ": "
				+ (page == null ? "splash" : "page " + page.getPosition() + " "
						+ page.getPage().getClass().getSimpleName()));
		System.out.println(AppTestBase.texts(activity.getWindow().getDecorView()));
	}
}
