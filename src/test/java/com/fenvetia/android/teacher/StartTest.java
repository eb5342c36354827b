/*
 * Checks that AppTestBase's start-up lands on the main page and that MainActivity.createPage
 * builds each listed page id with a view. Ids are tried logged out first and then again after
 * login().
 */
package com.fenvetia.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.teacher.app.view.main.MainPage;

import org.junit.Test;

public class StartTest extends AppTestBase {

	/** Every id of BasePageManager.createPage and PageManager.createAppPage */
	private static final int[] PAGES = { 12295, 12328, 12329, 12340, 12342, 4097, 4098, 4099, 4100,
			4101, 4102, 4103, 12313, 4096, 12321, 4112, 4128, 4129, 4120, 4121, 4113, 36896, 12354,
			37154, 36865, 36869, 36880, 36870, 12305, 36866, 37153, 4130, 12327, 36868, 36873, 12311,
			36900, 36897, 36898, 12323, 36889, 65571, 12306, 12307, 12337, 12338, 1, 24578, 12339,
			12352, 36872, 4104, 36888, 12336, 36867, 37155, 36899, 24580, 24577 };

	@Test
	public void startReachesTheMainPageWithItsTabs() {
		// Position 1 is the main page, and both bottom tab labels must be on screen.
		assertEquals(1, current().getPosition());
		assertTrue(current().getPage() instanceof MainPage);
		assertTrue(screen(), screen().contains("发现") && screen().contains("我的"));
	}

	@Test
	public void everyPageIdBuildsItsPageOrTheLoginPage() throws InterruptedException {
		// Logged out, 36866 (0x9002) has all 0x9000 bits set and becomes 4096, while 12295
		// (0x3007) and 4097 (0x1001) do not and keep their own ids.
		for (int id : PAGES) {
			PageObject page = activity.createPage(id);
			assertNotNull("page " + id, page);
			assertNotNull("page " + id, page.getView());
			// logged out, a page of the 0x9000 group turns into the login page
			assertEquals("page " + id, (id & 0x9000) == 0x9000 ? 4096 : id, page.getPosition());
		}
		login();
		// After login no id is redirected, so every page keeps its own position.
		for (int id : PAGES) {
			assertEquals("page " + id, id, activity.createPage(id).getPosition());
		}
	}
}
