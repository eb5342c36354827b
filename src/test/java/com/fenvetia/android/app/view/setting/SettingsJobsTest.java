/*
 * Robolectric tests for the settings page at 12295 and the pages reached from it or from the mine
 * tab: cache clearing, the update check, the about and help web pages, feedback, one help entry,
 * and the credit, points and activity pages. view, click and type act only on the current page's
 * view tree. click waits 1500 ms after each press. Tests check the current position, the latest
 * toast, the screen text or a WebView's last loaded URL.
 */
package com.fenvetia.android.app.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.AppTestBase;
import com.garlavan.android.R;
import com.garlavan.mopen.help.HelpManager;
import com.garlavan.mopen.help.model.HelpListItemBean;
import com.garlavan.mopen.help.model.HelpListResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, help, feedback and web pages, and the credit, points and activity pages of the mine tab.
 */
public class SettingsJobsTest extends AppTestBase {

	private View view(int id) {
		// Searches only the current page's view, so an id repeated on pages lower in the stack
		// resolves to the page on top.
		return current().getView().findViewById(id);
	}

	private void click(int id) throws InterruptedException {
		view(id).performClick();
		run(1500);
	}

	private void type(int id, String text) {
		// Accepts either an EditText id or a wrapper view holding an EditText with id inputValue.
		EditText edit = view(id) instanceof EditText ? (EditText) view(id) : (EditText) view(id).findViewById(R.id.inputValue);
		edit.setText(text);
	}

	@Test
	public void clearingTheCacheEmptiesItAndSaysHowMuchWent() throws Exception {
		// Writes 2048 zero bytes under the cache directory so that clearing has something to
		// remove and report.
		File cached = new File(activity.getCacheDir(), "pics/p.bin");
		cached.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[2048]);
		out.close();
		open(12295, null);
		click(R.id.settingClean);
		assertFalse(cached.exists());
		assertTrue(screen(), screen().contains("已清理"));
	}

	@Test
	public void checkingForUpdatesSaysThisIsTheLatest() throws InterruptedException {
		open(12295, null);
		click(R.id.settingUpdate);
		assertEquals("恭喜，当前已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutOpensTheAboutLinkAsAWebPage() throws InterruptedException {
		open(12295, null);
		click(R.id.settingAbout);
		assertEquals(4129, current().getPosition());
		assertTrue(screen(), screen().contains("关于"));
		assertEquals("http://www.learnapp.example/home/index/app?mark=about_us",
				shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
		// the about page proper names the app and its version
		open(12328, null);
		assertTrue(screen(), screen().contains("家教老师") && screen().contains("1.0.0"));
	}

	@Test
	public void helpPageLeadsToFeedbackWhichRefusesAnEmptyText() throws InterruptedException {
		login();
		open(12295, null);
		click(R.id.settingHelpReport);
		assertEquals(12329, current().getPosition());
		assertEquals("http://www.learnapp.example/home/index/app?mark=help_page",
				shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
		((CustomTitle) view(R.id.commonTitle)).getRightTxtBtn().performClick();
		run(500);
		assertEquals(12340, current().getPosition());
		click(R.id.iv_back);
		assertEquals(12329, current().getPosition());
		((CustomTitle) view(R.id.commonTitle)).getRightTxtBtn().performClick();
		run(500);
		// Submitting empty text gives a toast and leaves the feedback page open.
		click(R.id.OkBtn);
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(12340, current().getPosition());
		type(R.id.editText, "希望能按科目筛选学生");
		// A volume-down key on the activity must not close the feedback page.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(12340, current().getPosition());
		click(R.id.OkBtn);
		assertEquals("提交成功，谢谢反馈！", ShadowToast.getTextOfLatestToast());
		assertEquals(12329, current().getPosition());
	}

	@Test
	public void helpEntryOfTheListShowsItsContent() throws InterruptedException {
		final List<HelpListItemBean> hot = new ArrayList<HelpListItemBean>();
		// The help list is fetched directly from HelpManager. The first hot entry goes into the
		// bundle under TITLE_FLAG for the detail page at 12342.
		HelpManager.getInstance().getList(new OnDataResultListener<HelpListResponseResult>() {
			public void onSuccess(String msg) {
			}

			public void onFailure(String msg) {
			}

			public void onDataResult(HelpListResponseResult data) {
				hot.addAll(data.getHotlists());
			}
		});
		// Waits so the callback fills hot; hot.get(0) throws if the list came back empty.
		run(1000);
		FilterObj filter = new FilterObj();
		filter.getBundle().putSerializable(HelpDetailPage.TITLE_FLAG, hot.get(0));
		open(12342, filter);
		assertTrue(screen(), screen().contains("如何接单？") && screen().contains("点“确认开课”即可接单"));
	}

	@Test
	public void creditPageListsTheCommentsOnTheTeacher() throws InterruptedException {
		login();
		open(36869, null);
		assertTrue(screen(), screen().contains("我的信用") && screen().contains("讲解清楚，很有耐心。"));
	}

	@Test
	public void pointsPageShowsTheTeachersTotal() throws InterruptedException {
		login();
		open(36873, null);
		assertEquals("120", ((android.widget.TextView) view(R.id.tv_total_integral)).getText().toString());
	}

	@Test
	public void publishedActivityIsInTheListAndItsDetailOpens() throws InterruptedException {
		login();
		open(37154, null);
		// The add button opens the editor at 36888. The title's right button publishes the
		// activity and returns to the list, which shows the new entry beside an existing one.
		click(R.id.mineActiAddBtn);
		assertEquals(36888, current().getPosition());
		type(R.id.actiDetailName, "几何趣味讲座");
		type(R.id.actiDetailAge, "12-15岁");
		type(R.id.actiDetailAddress, "徐汇区漕溪北路88号");
		type(R.id.actiDetailCount, "20");
		type(R.id.actiDetailDescription, "用折纸认识三角形。");
		((CustomTitle) view(R.id.customTitle)).getRightTxtBtn().performClick();
		run(1500);
		assertEquals(37154, current().getPosition());
		assertTrue(screen(), screen().contains("几何趣味讲座") && screen().contains("暑期数学公开课"));
		// the item's menu: view it
		ListView list = (ListView) view(R.id.mineActiListView);
		// Walks only the rows laid out now, so the item position is the first visible position
		// plus the child index.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains("几何趣味讲座")) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
			}
		}
		// Clicking an item opens a popup menu; its first button opens the detail page at 36889.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.txtBtn1).performClick();
		run(1500);
		assertEquals(36889, current().getPosition());
		assertTrue(screen(), screen().contains("几何趣味讲座") && screen().contains("用折纸认识三角形。"));
	}
}
