/*
 * Drives the teacher app's main page end to end through MainActivity and the helpers of
 * AppTestBase. Each test logs in, opens the one-to-one or class order tab, and presses buttons
 * inside list rows, then asserts which state tab lists each order or course afterwards.
 * privateTabs and classTabs find a tab's pager inside the main pager's fragment. list finds the
 * ListView of one state page, texts flattens its visible rows into one " | "-joined string, and
 * button finds a visible labelled button in the row whose texts contain an order number or course
 * name. Each click goes through tap or press, which call run(1500) before any assertion reads the
 * views.
 */
package com.fenvetia.android.teacher.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.app.constant.MainItemType;
import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.teacher.AppTestBase;
import com.fenvetia.android.teacher.MainActivity;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.order.OrderManager;
import com.garlavan.mopen.order.model.OneOrderResponseResult;
import com.telvifen.android.teacher.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main page's jobs through MainActivity and the real pages: its tabs, the one-to-one and class
 * orders moving between their state lists, and a comment on a student after a lesson.
 */
public class OrderJobsTest extends AppTestBase {

	@Test
	public void bottomBarSwitchesTabsAndTheOneToOneTabFollowsTheTeacherStyle() throws Exception {
		login();
		ViewPager pages = (ViewPager) activity.findViewById(R.id.vp_content);
		// The class order button moves the main pager to item 2, selects the button and sets the
		// title button's text to the class_order string.
		tap(activity.findViewById(R.id.btn_bottom_class_order));
		assertEquals(2, pages.getCurrentItem());
		assertTrue(activity.findViewById(R.id.btn_bottom_class_order).isSelected());
		assertEquals(activity.getString(R.string.class_order), ((TextView) activity.findViewById(R.id.btn_city)).getText().toString());
		assertTrue(screen(), screen().contains("未开课"));
		tap(activity.findViewById(R.id.btn_bottom_one_order));
		assertEquals(1, pages.getCurrentItem());

		// an agency logs in on the login page: the one-to-one tab goes, the last tab shows
		open(4096, null);
		((TextView) activity.findViewById(R.id.et_username)).setText("13800000002");
		((TextView) activity.findViewById(R.id.etPwd)).setText(PASSWORD);
		// After the second account logs in, the main page is back at position 1. The one-to-one
		// button is gone and the main pager holds 3 pages, so each later tab's index drops by one:
		// the class order page moves from item 2 to item 1.
		tap(activity.findViewById(R.id.btn_login));
		assertEquals(1, current().getPosition());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_bottom_one_order).getVisibility());
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals(2, pages.getCurrentItem());
		tap(activity.findViewById(R.id.btn_bottom_class_order));
		assertEquals(1, pages.getCurrentItem());
	}

	@Test
	public void oneToOneOrderIsConfirmedThenFinishedAndMovesAlong() throws Exception {
		ViewPager tabs = privateTabs();
		showTab(tabs, 1);
		assertTrue(texts(tabs, 1), texts(tabs, 1).contains("订单编号：O5002") && texts(tabs, 1).contains("性别：女"));
		// Confirming in tab 1 moves the row: it leaves tab 1 and is listed in tab 2 with its new
		// state text.
		press(button(tabs, 1, "O5002", "确认开课"));
		assertFalse(texts(tabs, 1).contains("O5002"));
		assertTrue(texts(tabs, 2), texts(tabs, 2).contains("O5002") && texts(tabs, 2).contains("讲课中"));
		showTab(tabs, 3);
		// Ending the course in tab 2 moves the row on again, this time to tab 4.
		press(button(tabs, 2, "O5002", "结束课程"));
		assertFalse(texts(tabs, 2).contains("O5002"));
		assertTrue(texts(tabs, 4), texts(tabs, 4).contains("O5002") && texts(tabs, 4).contains("课程已结束"));
	}

	@Test
	public void refusedOrderGoesToTheLastTabAndIsListedThereAgain() throws Exception {
		ViewPager tabs = privateTabs();
		showTab(tabs, 4);
		showTab(tabs, 1);
		// Refusing in tab 1 sends the order past tabs 2 and 3 straight to the last tab.
		press(button(tabs, 1, "O5002", "拒绝"));
		assertFalse(texts(tabs, 1).contains("O5002"));
		showTab(tabs, 4);
		assertTrue(texts(tabs, 4), texts(tabs, 4).contains("O5002") && texts(tabs, 4).contains("已取消"));
		// the app started again lists it in the same tab
		tabs = restart();
		showTab(tabs, 4);
		assertTrue(texts(tabs, 4), texts(tabs, 4).contains("O5002") && texts(tabs, 4).contains("已取消"));
	}

	@Test
	public void trialOrderChangesInPlace() throws Exception {
		ViewPager tabs = privateTabs();
		// Unlike tab 1, the trial tab keeps the row in place after each button and only its state
		// text changes.
		press(button(tabs, 0, "O5001", "确认试讲"));
		assertTrue(texts(tabs, 0), texts(tabs, 0).contains("试讲中"));
		press(button(tabs, 0, "O5001", "试讲完成"));
		assertTrue(texts(tabs, 0), texts(tabs, 0).contains("O5001") && texts(tabs, 0).contains("试听完成"));
	}

	@Test
	public void eachOneToOneTabListsTheOrdersOfItsState() throws Exception {
		ViewPager tabs = privateTabs();
		// orders and states are parallel arrays indexed by tab. O5003 is expected with the same
		// state in both tab 2 and tab 3, so one order is listed in two tabs.
		String[] orders = {"O5001", "O5002", "O5003", "O5003", "O5004"};
		String[] states = {"已预约试听", "已约课", "讲课中", "讲课中", "课程已结束"};
		for (int i = 0; i < orders.length; i++) {
			showTab(tabs, i);
			String list = texts(tabs, i);
			assertTrue(i + list, list.contains(orders[i]) && list.contains(states[i]));
			// split count minus one is the number of times the label occurs, so each tab must list
			// exactly one order; for example, " | 订单编号：O5001 | x" splits into 2 parts, giving 1.
			assertEquals(list, 1, list.split("订单编号").length - 1);
		}
	}

	@Test
	public void classCoursesStartFinishAndStop() throws Exception {
		loginOnPage(TEACHER);
		ViewPager tabs = classTabs();
		assertTrue(texts(tabs, 0), texts(tabs, 0).contains("初二数学提高班") && texts(tabs, 0).contains("报名人数：2"));
		// Starting the course moves it from tab 0 to tab 1, where the second seeded course is
		// already listed.
		press(button(tabs, 0, "初二数学提高班", "开课"));
		assertFalse(texts(tabs, 0).contains("初二数学提高班"));
		assertTrue(texts(tabs, 1), texts(tabs, 1).contains("初二数学提高班") && texts(tabs, 1).contains("初一数学入门班"));
		press(button(tabs, 1, "初二数学提高班", "课上完啦"));
		press(button(tabs, 1, "初一数学入门班", "中途停课"));
		// After both courses leave tab 1 by different buttons, texts finds no visible text and
		// returns the empty string.
		assertEquals("", texts(tabs, 1));
		showTab(tabs, 2);
		assertTrue(texts(tabs, 2), texts(tabs, 2).contains("课已上完") && texts(tabs, 2).contains("中途停课"));
	}

	@Test
	public void teacherCommentsOnAStudentAfterTheLesson() throws Exception {
		ViewPager tabs = privateTabs();
		showTab(tabs, 2);
		// Ending O5003 leaves two finished orders in tab 4, so the row lookup below must tell them
		// apart by order number.
		press(button(tabs, 2, "O5003", "结束课程"));
		// two finished orders of the same course: O5004 on top, O5003 below
		showTab(tabs, 4);
		press(button(tabs, 4, "O5003", "评价"));
		// current().getPosition() reports the page shown; the comment page's position differs from
		// the main page's 1.
		assertEquals(65571, current().getPosition());
		assertTrue(screen(), screen().contains("学习兴趣："));
		// the back key leaves as the title's arrow does, and changes no row
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(500);
		assertEquals(1, current().getPosition());
		// The return value is unused: button throws an AssertionError unless O5004's row still
		// shows its comment button.
		button(tabs, 4, "O5004", "评价");
		press(button(tabs, 4, "O5003", "评价"));
		((RatingBar) activity.findViewById(com.garlavan.android.R.id.commentStartOneRank)).setRating(5);
		((RatingBar) activity.findViewById(com.garlavan.android.R.id.commentStartTwoRank)).setRating(4);
		((RatingBar) activity.findViewById(com.garlavan.android.R.id.commentStartThreeRank)).setRating(4);
		// Submitting with ratings but no text is refused with a toast, and the comment page stays.
		tap(activity.findViewById(com.garlavan.android.R.id.commentSubmitBtn));
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertEquals(65571, current().getPosition());
		((TextView) activity.findViewById(com.garlavan.android.R.id.commentEdit)).setText("上课认真，进步很快。");
		tap(activity.findViewById(com.garlavan.android.R.id.commentSubmitBtn));
		// A submitted comment returns to the main page. Only O5003's button label changes, while
		// O5004 keeps its own.
		assertEquals(1, current().getPosition());
		button(tabs, 4, "O5003", "我已评");
		button(tabs, 4, "O5004", "评价");
	}

	@Test
	public void orderPictureOpensTheStudentsPage() throws Exception {
		ListView list = list(privateTabs(), 0);
		// getView(0, null, list) builds a fresh, unattached row view, and clicking its picture
		// still opens the student page at position 37153.
		press(list.getAdapter().getView(0, null, list).findViewById(com.garlavan.android.R.id.orderCIcon));
		assertEquals(37153, current().getPosition());
		assertTrue(screen(), screen().contains("李明"));
	}

	@Test
	public void studentsOrdersComeTenAtATimeAndMoreLoadsTheRest() throws Exception {
		// The student account logs in directly through LoginManager with the role constant named
		// as it stands, then places ten orders for course "3001".
		LoginManager.getInstance().login(activity, "13900000001", PASSWORD, Role.STUENDT, null);
		run(1500);
		// A one-element array lets the anonymous listener increment the count, since a captured
		// local must be effectively final.
		final int[] placed = {0};
		for (int i = 1; i <= 10; i++) {
			OrderManager.getInstance().submitPrivateOrder("3001", i, new OnDataResultListener<OneOrderResponseResult>() {
				public void onSuccess(String msg) {
					placed[0]++;
				}

				public void onFailure(String msg) {
				}

				public void onDataResult(OneOrderResponseResult data) {
				}
			});
		}
		run(2000);
		assertEquals(10, placed[0]);
		// Dropping the student session lets privateTabs log the teacher in on the login page.
		LoginManager.getInstance().setLogin(false);
		ViewPager tabs = privateTabs();
		showTab(tabs, 1);
		ListView list = list(tabs, 1);
		// The first load holds ten order rows plus the load-more row, which is why O5002, the
		// older order, is not among them.
		assertEquals(11, list.getAdapter().getCount());
		assertFalse(texts(tabs, 1).contains("O5002"));
		View more = list.getAdapter().getView(10, null, list);
		// Pressing the load-more row loads more; the count rises from 11 to 12 and O5002 is listed
		// with its student's name.
		press(more);
		assertEquals(12, list.getAdapter().getCount());
		assertTrue(texts(tabs, 1), texts(tabs, 1).contains("O5002") && texts(tabs, 1).contains("学生：李明"));
	}

	@Test
	public void orderMovedOnInAnotherTabIsRefusedAndStays() throws Exception {
		ViewPager tabs = privateTabs();
		showTab(tabs, 2);
		// After O5003 ends from tab 2, its row in tab 3 still offers the same button.
		press(button(tabs, 2, "O5003", "结束课程"));
		// Pressing that button is refused with a toast, and the row remains in tab 3.
		press(button(tabs, 3, "O5003", "结束课程"));
		assertEquals("操作失败：失败当前状态不能这样操作", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(tabs, 3), texts(tabs, 3).contains("O5003"));
	}

	@Test
	public void classWithoutStudentsCannotStart() throws Exception {
		loginOnPage(TEACHER);
		ViewPager tabs = classTabs();
		assertTrue(texts(tabs, 0), texts(tabs, 0).contains("初二数学提高班"));
		// the teacher logs out in the settings, and the agency logs in: only the agency's classes
		open(12295, null);
		// Exit in the settings opens a dialog, and its OK button logs the teacher out.
		tap(activity.findViewById(R.id.settingExit));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtOK));
		loginOnPage("13800000002");
		tabs = classTabs();
		assertTrue(texts(tabs, 0), texts(tabs, 0).contains("少儿钢琴启蒙") && texts(tabs, 0).contains("报名人数：0"));
		assertFalse(texts(tabs, 0), texts(tabs, 0).contains("初二数学提高班"));
		// Splitting the flattened texts on the separator gives the single labels, so contains
		// below matches whole labels, not substrings.
		List<String> labels = Arrays.asList(texts(tabs, 0).split(" \\| "));
		assertTrue(labels.contains("中途停课"));
		// The agency's course has no enrolled students; its row shows the stop button but no start
		// button.
		assertFalse(labels.contains("开课"));
	}

	/** Logs the seed's teacher in on the login page; returns the one-to-one tab's pager. */
	private ViewPager privateTabs() throws Exception {
		loginOnPage(TEACHER);
		return oneToOneTabs();
	}

	/**
	 * Logs in as a user does: the mine tab's head opens the login page, which comes back to the
	 * main page.
	 */
	private void loginOnPage(String phone) throws InterruptedException {
		tap(activity.findViewById(R.id.btn_bottom_mine));
		View list = activity.findViewById(R.id.mineHeadName);
		// The climb goes from the head's name view up to its enclosing ListView, because the item
		// click must be made on the list itself; position 0 is the head row.
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		((ListView) list).performItemClick(null, 0, 0);
		run(500);
		// 4096 is the position of the login page, which the tests also open directly with
		// open(4096, null).
		assertEquals(4096, current().getPosition());
		((TextView) activity.findViewById(R.id.et_username)).setText(phone);
		((TextView) activity.findViewById(R.id.etPwd)).setText(PASSWORD);
		tap(activity.findViewById(R.id.btn_login));
		assertEquals(1, current().getPosition());
	}

	/** Starts the app again, as the start command does; returns the one-to-one tab's pager. */
	private ViewPager restart() throws Exception {
		activity.finish();
		// The field activity is replaced, so every helper after this reads the new MainActivity;
		// run(4000) follows before the tab is used.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		run(4000);
		return oneToOneTabs();
	}

	/** Shows the one-to-one tab; returns its pager of state lists. */
	private ViewPager oneToOneTabs() throws Exception {
		tap(activity.findViewById(R.id.btn_bottom_one_order));
		// The one-to-one fragment holds its pager under fragmentContainer, while the class
		// fragment uses fragmentContent.
		return (ViewPager) fragmentView(MainItemType.ONE_ORDER).findViewById(R.id.fragmentContainer);
	}

	/** Shows the class order tab; returns its pager of state lists. */
	private ViewPager classTabs() throws InterruptedException {
		tap(activity.findViewById(R.id.btn_bottom_class_order));
		return (ViewPager) fragmentView(MainItemType.CLASS_ORDER).findViewById(R.id.fragmentContent);
	}

	private View fragmentView(MainItemType type) {
		ViewPager main = (ViewPager) activity.findViewById(R.id.vp_content);
		// The main pager's adapter must be a MainViewPagerNewAdapter, since the fragment is looked
		// up by its MainItemType.
		return ((MainViewPagerNewAdapter) main.getAdapter()).getFragmentByType(type).getView();
	}

	/** Taps the tab of the state list at index in the grid above the pager. */
	private void showTab(ViewPager tabs, int index) throws InterruptedException {
		GridView grid = (GridView) ((View) tabs.getParent()).findViewById(R.id.tapHost);
		// The tab's child view, position and id are all passed as index; getChildAt returns null
		// for a cell that is not laid out.
		grid.performItemClick(grid.getChildAt(index), index, index);
		run(1500);
	}

	private ListView list(ViewPager tabs, int index) {
		View page = ((FrameViewControllerPagerAdapter) tabs.getAdapter()).getItem(index).getView();
		// A state page with no view yet fails here with the tab number, instead of a
		// NullPointerException further on.
		assertNotNull("tab " + index + " not built", page);
		return (ListView) page.findViewById(R.id.lv_more_resource);
	}

	/** The texts of the rows of the state list at index. */
	private String texts(ViewPager tabs, int index) {
		ListView list = list(tabs, index);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The load-more row's item is a plain Object, and the exact-class test skips only that
			// row; order items of any subclass are collected.
			if (list.getAdapter().getItem(i).getClass() != Object.class) { // not the load-more row
				collect(list.getAdapter().getView(i, null, list), texts);
			}
		}
		return texts.toString();
	}

	/** The shown button labelled label in the row holding text. */
	private View button(ViewPager tabs, int index, String text, String label) {
		ListView list = list(tabs, index);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with a null convertView, so the views are new and
			// unattached, and their texts come from the adapter's current data.
			View row = adapter.getView(i, null, list);
			StringBuilder texts = new StringBuilder();
			collect(row, texts);
			if (texts.toString().contains(text)) {
				// Only these three button ids are searched, so a label on any other view of the
				// row is not found.
				for (int id : new int[] {com.garlavan.android.R.id.orderCConfirm, com.garlavan.android.R.id.orderCCancel,
						com.garlavan.android.R.id.orderCReport}) {
					TextView button = (TextView) row.findViewById(id);
					// Hidden buttons are skipped, so a row can keep a button whose label is set
					// but not shown.
					if (button != null && button.getVisibility() == View.VISIBLE && label.equals(button.getText().toString())) {
						return button;
					}
				}
			}
		}
		// The message carries the whole tab's texts to show which rows were there.
		throw new AssertionError("no " + label + " by " + text + " in" + texts(tabs, index));
	}

	private static void collect(View view, StringBuilder texts) {
		// An invisible or gone view is skipped together with all its children, so the texts are
		// only what a user would see.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, and each text is prefixed with " | ". For example, visible
		// "A" and hidden "B" give " | A", and a list with no visible text gives "".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Clicks a shown button of a list row. */
	private static void press(View button) throws InterruptedException {
		// press does not check isShown, because row views from getView are not attached to a
		// window; tap, below, requires a shown view.
		button.performClick();
		run(1500);
	}

	private static void tap(View view) throws InterruptedException {
		assertTrue("not shown", view.isShown());
		view.performClick();
		run(1500);
	}
}
