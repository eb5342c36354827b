/*
 * Robolectric tests that drive the teacher's mine tab and profile pages through MainActivity the
 * way a user would, then check which page position is current and what text the screen shows. Each
 * test logs in or opens a page by its number, presses rows and buttons, and waits with run so the
 * app can answer. The private helpers find list rows by their visible text. row walks the shown
 * ListViews and asks each adapter to build its rows, then tags the match with its list and index.
 * clickRow hands that list and index to performItemClick. save, confirm and ok press the title's
 * right button or the OK button under a list, then wait.
 */
package com.fenvetia.android.app.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.fenvetia.android.app.constant.FilterType;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.AppTestBase;
import com.fenvetia.android.teacher.MainActivity;
import com.garlavan.frame.util.FileUtil;
import com.garlavan.mopen.basedata.BasedataManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvifen.android.teacher.R;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher's own profile: the mine tab, profile centre, base data with its pickers, the name
 * page, the map position and the message list, driven through MainActivity.
 */
public class ProfileJobsTest extends AppTestBase {

	/**
	 * The row showing the teacher's name leads to position 36868, whose entries include the
	 * change-password page at 36900.
	 */
	@Test
	public void mineTabOpensProfileCentre() throws Exception {
		login();
		activity.findViewById(R.id.btn_bottom_mine).performClick();
		run(1000);
		clickRow("王芳");
		assertEquals(36868, current().getPosition());
		assertTrue(screen(), screen().contains("个人主页") && screen().contains("修改密码"));
		clickRow("修改密码");
		assertEquals(36900, current().getPosition());
	}

	@Test
	public void baseDataSavedShowsAfterReopening() throws Exception {
		openBaseData();
		assertTrue(screen(), screen().contains("王芳") && screen().contains("华东师范大学"));
		// Saving with a new form of address returns to the mine page at position 1.
		type("称呼 *", "王老师");
		save();
		assertEquals(1, current().getPosition());
		assertTrue(screen(), screen().contains("王老师"));
		// Reopening base data checks that the saved value is read back, not only the typed one.
		clickRow("基础资料");
		assertTrue(screen(), screen().contains("王老师"));
	}

	@Test
	public void baseDataWithoutNameIsNotSaved() throws Exception {
		openBaseData();
		// A lone space counts as an empty name: the page stays at 36896 and a toast explains why.
		type("称呼 *", " ");
		save();
		assertEquals(36896, current().getPosition());
		assertEquals("称呼不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agencyBaseDataIsSavedAsLoaded() throws Exception {
		// Logs in by hand on the login page with another account rather than through login(), so
		// base data loads for that account, whose screen shows the training centre's name.
		open(4096, null);
		((TextView) activity.findViewById(R.id.et_username)).setText("13800000002");
		((TextView) activity.findViewById(R.id.etPwd)).setText(PASSWORD);
		activity.findViewById(R.id.btn_login).performClick();
		run(1500);
		open(36896, null);
		assertTrue(screen(), screen().contains("乐学培训中心"));
		save();
		// The latest toast is the failure message, so a refused save reports its reason.
		assertEquals(ShadowToast.getTextOfLatestToast(), 1, current().getPosition());
	}

	/** Sex, identity type and education come back to base data and are saved by their ids. */
	@Test
	public void pickersReturnTheirChoiceToTheirOpener() throws Exception {
		openBaseData();
		clickRow("性别 *");
		assertEquals(4102, current().getPosition());
		clickRow("男");
		clickRow("身份类型");
		assertEquals(4120, current().getPosition());
		clickRow("专业人士");
		clickRow("最高学历");
		assertEquals(4121, current().getPosition());
		clickRow("硕士");
		// After the last choice the picker closes by itself and base data is on screen again, with
		// no confirm needed.
		assertEquals(36896, current().getPosition());
		assertTrue(screen(), screen().contains("男") && screen().contains("专业人士") && screen().contains("硕士"));
		save();
		clickRow("基础资料");
		assertTrue(screen(), screen().contains("专业人士"));
	}

	/** Grade, course, teaching form and area go back to the course info page, which saves them. */
	@Test
	public void courseInfoPickersReturnTheirChoices() throws Exception {
		login();
		activity.findViewById(R.id.btn_bottom_mine).performClick();
		run(1000);
		// Grade, course and area allow several choices and close on confirm(). Teaching form
		// closes on ok(). Course goes two levels deep, first 文化课 and then its subjects.
		clickRow("课程信息");
		clickRow("授课年级");
		clickRow("小学");
		clickRow("高中");
		confirm();
		clickRow("科目");
		clickRow("文化课");
		clickRow("数学");
		clickRow("物理");
		confirm();
		clickRow("授课方式");
		clickRow("小班课");
		ok();
		clickRow("授课区域");
		clickRow("静安区");
		clickRow("静安寺");
		confirm();
		assertEquals(36899, current().getPosition());
		// Several chosen values show as one text joined by commas.
		assertTrue(screen(), screen().contains("小学,高中") && screen().contains("数学,物理")
				&& screen().contains("小班课") && screen().contains("静安寺"));
		// ok() saves course info; going back and reopening the page proves the choices were
		// stored.
		ok();
		current().getPage().goBack();
		run(500);
		clickRow("课程信息");
		assertTrue(screen(), screen().contains("小学,高中") && screen().contains("数学,物理") && screen().contains("小班课")
				&& screen().contains("静安寺"));
	}

	/** The city and the filter's sex, grade, course, sort and class type pickers go back to their opener. */
	@Test
	public void filterPickersReturnTheirChoices() throws Exception {
		// Runs without logging in; the city picker is reached from the home page.
		activity.findViewById(R.id.btn_city).performClick();
		run(1000);
		clickRow("北京市");
		assertEquals(1, current().getPosition());
		assertTrue(screen(), screen().contains("北京市"));
		// The filter's tag picks which pickers the filter page offers: ONE_COURSE gives sex,
		// grade, course and sort, and CLASS_COURSE gives class type.
		FilterObj<Object> filter = new FilterObj<Object>();
		filter.setTag(FilterType.ONE_COURSE);
		open(4097, filter);
		clickRow("性别");
		clickRow("女");
		clickRow("年级");
		clickRow("高中");
		clickRow("科目");
		clickRow("文化课");
		clickRow("化学");
		clickRow("排序");
		clickRow("按价格从低到高");
		assertEquals(4097, current().getPosition());
		assertTrue(screen(), screen().contains("女") && screen().contains("高中") && screen().contains("化学")
				&& screen().contains("按价格从低到高"));
		ok();
		assertEquals(1, current().getPosition());
		assertTrue(screen(), screen().contains("化学"));
		filter.setTag(FilterType.CLASS_COURSE);
		open(4097, filter);
		clickRow("类别");
		clickRow("辅导班");
		assertTrue(screen(), screen().contains("辅导班"));
		// Page 4112 opens over the filter page, and ok() returns to the filter page at 4097.
		open(4112, null);
		clickRow("学生上门");
		ok();
		assertEquals(4097, current().getPosition());
	}

	@Test
	public void namePageCatchesAnEmptyName() throws Exception {
		openBaseData();
		FilterObj<Object> filter = new FilterObj<Object>();
		// The second object is the current name that the name page fills in.
		filter.setObjs(new ArrayList<Object>(Arrays.asList("1", "王芳")));
		open(12311, filter);
		EditText name = (EditText) activity.findViewById(R.id.etName);
		assertEquals("王芳", name.getText().toString());
		// Two spaces are refused the same way as an empty name, and the page stays at 12311.
		name.setText("  ");
		activity.findViewById(R.id.btn_ok).performClick();
		assertEquals("您输入的姓名不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(12311, current().getPosition());
		name.setText("王老师");
		activity.findViewById(R.id.btn_ok).performClick();
		run(500);
		assertEquals(36896, current().getPosition());
	}

	/** An address typed as "lat,lon" becomes the point; a tap on the map gives the point's address. */
	@Test
	public void positionChosenOnTheMapIsSaved() throws Exception {
		openBaseData();
		clickRow("我的位置");
		assertEquals(4128, current().getPosition());
		EditText address = (EditText) activity.findViewById(R.id.etMyAddress);
		assertEquals("上海市徐汇区漕溪北路", address.getText().toString());
		// Text in the form "lat,lon" is taken as the point itself rather than looked up as an
		// address.
		address.setText("31.2304,121.4737");
		run(500);
		MapView map = find(current().getView(), MapView.class);
		// A tap at the map's centre: a down and an up event at the same point, 50 ms apart.
		float x = map.getWidth() / 2f;
		float y = map.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(500);
		// The tapped point's address is written back with six decimals, so 31.2304 becomes
		// 31.230400.
		assertEquals("31.230400,121.473700", address.getText().toString());
		assertFalse("debug toast", String.valueOf(ShadowToast.getTextOfLatestToast()).contains("纬度"));
		activity.findViewById(R.id.btnOK).performClick();
		run(500);
		assertEquals(36896, current().getPosition());
		// shows needs an exact text match somewhere inside the row.
		assertTrue(shows(row("我的位置"), "31.230400,121.473700"));
		save();
		clickRow("基础资料");
		clickRow("我的位置");
		// Reads from the reopened page's view, because the earlier address field belongs to the
		// page that was closed.
		assertEquals("31.230400,121.473700", address(current().getView()));
	}

	/** The start fetches App.Index.basedata into the cache that the next start reads instead of the bundled file. */
	@Test
	public void baseDataFromTheServerIsReadOnTheNextStart() throws Exception {
		// The basedata block of the seed file is what the first start is expected to have cached
		// as basedata.json.
		JsonObject served = JsonParser.parseReader(new FileReader("stubs/seed.json")).getAsJsonObject()
				.getAsJsonObject("basedata");
		assertEquals(served, JsonParser.parseString(FileUtil.toString(new File(activity.getCacheDir(), "basedata.json"))));
		// A second activity start must read the cache: its support_city count matches the served
		// one.
		Robolectric.buildActivity(MainActivity.class).setup();
		run(300);
		assertEquals(served.getAsJsonArray("support_city").size(), BasedataManager.getInstance().getSupport_city().size());
	}

	@Test
	public void messagesPageOpensAndGoesBack() throws Exception {
		login();
		open(36872, null);
		assertTrue(screen(), screen().contains("我的消息"));
		current().getPage().goBack();
		run(500);
		assertEquals(1, current().getPosition());
	}

	/**
	 * Logs in, opens the mine tab and then base data, and asserts position 36896 before any test
	 * step runs.
	 */
	private void openBaseData() throws Exception {
		login();
		activity.findViewById(R.id.btn_bottom_mine).performClick();
		run(1000);
		clickRow("基础资料");
		assertEquals(36896, current().getPosition());
	}

	private void save() throws InterruptedException {
		((CustomTitle) current().getView().findViewById(R.id.commonTitle)).getRightTxtBtn().performClick();
		run(1500);
	}

	/** The title's right button of the page on screen. */
	private void confirm() throws InterruptedException {
		// Presses the same title button as save; the separate name keeps picker steps readable.
		save();
	}

	/** The OK button under the list of the page on screen. */
	private void ok() throws InterruptedException {
		current().getView().findViewById(R.id.btnOK).performClick();
		run(1500);
	}

	private static String address(View page) {
		return ((EditText) page.findViewById(R.id.etMyAddress)).getText().toString();
	}

	/** Types text into the input of the row labelled label. */
	private void type(String label, String text) {
		// find returns the first EditText in depth-first order inside the row; if there is none,
		// setText fails on null.
		find(row(label), EditText.class).setText(text);
	}

	/** Clicks the row of a list on screen that shows text, and lets the app answer. */
	protected void clickRow(String text) throws InterruptedException {
		View row = row(text);
		// Reads the list and index that row tagged onto the view.
		ListView list = (ListView) row.getTag(R.id.commonListView);
		int position = (Integer) row.getTag(R.id.tv_item_name);
		// Passes the adapter's own item id, so listeners that use the id get the real value.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		run(1000);
	}

	/** A row built by the adapter of a list on screen that shows text; tagged with its list and position. */
	protected View row(String text) {
		// The lists are gathered anew on every call. Each row is built with no recycled view, so
		// rows scrolled off screen are found too.
		for (ListView list : lists(current().getView(), new ArrayList<ListView>())) {
			Adapter adapter = list.getAdapter();
			// Lists with no adapter yet are skipped.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, list);
				if (shows(row, text)) {
					row.setTag(R.id.commonListView, list);
					row.setTag(R.id.tv_item_name, i);
					return row;
				}
			}
		}
		// fail throws, so the null return is never reached; the message carries the screen text.
		fail("no row " + text + " in" + screen());
		return null;
	}

	private static ArrayList<ListView> lists(View view, ArrayList<ListView> found) {
		// Only shown views are searched. A ListView's own children are not walked, since its rows
		// come from the adapter.
		if (view.isShown() && view instanceof ListView) {
			found.add((ListView) view);
		} else if (view.isShown() && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	private static boolean shows(View view, String text) {
		// Matches the whole text, not a part of it.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	protected static <T extends View> T find(View view, Class<T> type) {
		// The view itself is checked before its children, depth-first; the result is null when
		// nothing matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
