/*
 * Drives a teacher's or centre's page through MainActivity, on top of the server and app that
 * AppTestBase starts afresh from stubs/seed.json before each test. Tests tap the find tab's
 * banner, open a page from a list, click follow and switch tabs. They then read back both the
 * screen and the server's own lists through the manager singletons. Screen checks flatten text
 * views into " | "-joined strings with screen() and tab(). Server checks map beans to names with
 * followed(), listed() and collect(). Each UI action is followed by run(), so the main looper and
 * the server's answer settle before the next read.
 */
package com.fenvetia.android.app.view.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.teacher.AppTestBase;
import com.fenvetia.android.teacher.MainActivity;
import com.garlavan.android.R;
import com.garlavan.mopen.ManagerTestBase.Result;
import com.garlavan.mopen.attention.AttentionManager;
import com.garlavan.mopen.attention.model.AttentionListResponseResult;
import com.garlavan.mopen.attention.model.CollectionListResponseResult;
import com.garlavan.mopen.collection.CollectionManager;
import com.garlavan.mopen.collection.model.CollectionResponseResult;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.teacher.TeacherManager;
import com.garlavan.mopen.teacher.model.TeacherBean;
import com.garlavan.mopen.teacher.model.TeacherListRequestPara;
import com.garlavan.mopen.teacher.model.TeacherListResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A teacher's page with its tabs and follow button, and the teacher lists, driven through
 * MainActivity.
 */
public class TeacherPageJobsTest extends AppTestBase {

	@Test
	public void findBannerOpensTheCentresPageWhereFollowHolds() throws Exception {
		// the served banners hold from the second start on
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second MainActivity built on the same server gets the same 4000 ms start-up wait as
		// AppTestBase, so the banner pager is filled before the tap.
		run(4000);
		login();
		tapBanner();
		// The banner leads to page 36866, the same position the own-page test reaches from a list
		// row.
		assertEquals(36866, current().getPosition());
		String page = screen();
		assertTrue(page, page.contains("乐学培训中心"));
		assertTrue(page, page.contains("机构简介 | 专注少儿艺术培训。"));
		assertTrue(page, page.contains("QQ：20002002"));
		// One click flips the label to 已关注, and the server's attention list then holds the centre.
		assertEquals("已关注", follow(true));
		assertEquals("[乐学培训中心]", followed().toString());
		// Going back and tapping the banner again builds the page anew, so the label read next
		// without a click shows the follow kept by the server.
		activity.showPrevious(null);
		run(500);
		tapBanner();
		assertEquals("已关注", follow(false));
		// A second click unfollows, and the attention list is empty again.
		assertEquals("关注", follow(true));
		assertEquals("[]", followed().toString());
	}

	@Test
	public void ownPageShowsDetailCoursesAndRemarksInItsTabs() throws Exception {
		login();
		// From the main page, page 36868 is opened; its list row at index 2 leads to the logged-in
		// teacher's own page.
		open(36868, null);
		ListView center = (ListView) current().getView().findViewById(R.id.commonListView);
		center.performItemClick(center.getAdapter().getView(2, null, center), 2, 2);
		run(1500);
		assertEquals(36866, current().getPosition());
		// On one's own page the follow button is gone, not merely empty.
		assertEquals(View.GONE, current().getView().findViewById(R.id.txtAttention).getVisibility());
		String page = screen();
		assertTrue(page, page.contains("王芳"));
		assertTrue(page, page.contains("授课区域：徐汇区,徐家汇"));
		assertTrue(page, page.contains("毕业院校：华东师范大学"));
		assertTrue(tab(R.id.txtOneCourse), tab(R.id.txtOneCourse).contains("C3001"));
		// The one-to-one tab's timetable grid must have been given a real height, not left at
		// zero.
		assertTrue(current().getView().findViewById(R.id.gvTable).getLayoutParams().height > 0);
		String classes = tab(R.id.txtClassCourse);
		assertTrue(classes, classes.contains("初二数学提高班") && classes.contains("初一数学入门班"));
		String remarks = tab(R.id.txtComment);
		assertTrue(remarks, remarks.contains("总分：4.7分") && remarks.contains("讲解清楚，很有耐心。"));
	}

	@Test
	public void teacherListTypePicksTeachersOrInstitutions() throws Exception {
		// Type 1 lists teachers and type 2 institutions; an empty keyword matches every entry of
		// that type, while 钢琴 matches none of type 1.
		assertEquals("[王芳]", listed(1, "").toString());
		assertEquals("[乐学培训中心]", listed(2, "").toString());
		assertEquals("[]", listed(1, "钢琴").toString());
	}

	@Test
	public void collectedCourseIsInTheCollectionListUntilDropped() throws Exception {
		login();
		// Collecting puts the course in the list, and dropping it leaves the list empty.
		assertEquals("[少儿钢琴启蒙]", collect(true).toString());
		assertEquals("[]", collect(false).toString());
	}

	/** Collects or drops the centre's class course; gives the names in the collection list. */
	private List<String> collect(boolean collect) {
		// The same ids serve both calls; only the boolean decides between collect and drop, and
		// the first result's value is not used.
		Result<CollectionResponseResult> done = new Result<CollectionResponseResult>();
		CollectionManager.getInstance().collection("1002", "4003", collect, done);
		done.ok();
		Result<CollectionListResponseResult> result = new Result<CollectionListResponseResult>();
		AttentionManager.getInstance().collectionList(1, result);
		List<String> names = new ArrayList<String>();
		for (ClassCourseInfoBean course : result.ok().getAlllist()) {
			names.add(course.getCourse_name());
		}
		return names;
	}

	private List<String> listed(int type, String keyword) {
		TeacherListRequestPara para = new TeacherListRequestPara();
		para.setType(type);
		para.setKeyword(keyword);
		Result<TeacherListResponseResult> result = new Result<TeacherListResponseResult>();
		TeacherManager.getInstance().searchTeacherOrAgentList(para, result);
		return names(result.ok().getAlllist());
	}

	private List<String> followed() {
		Result<AttentionListResponseResult> result = new Result<AttentionListResponseResult>();
		AttentionManager.getInstance().attentionList(1, result);
		return names(result.ok().getAlllist());
	}

	/**
	 * Keeps list order, so assertions compare against toString() in the form "[a, b]"; an empty
	 * list gives "[]".
	 */
	private static List<String> names(List<? extends TeacherBean> teachers) {
		List<String> names = new ArrayList<String>();
		for (TeacherBean teacher : teachers) {
			names.add(teacher.getNickname());
		}
		return names;
	}

	/** Taps the find tab's banner. */
	private void tapBanner() throws InterruptedException {
		View banner = current().getView().findViewById(com.telvifen.android.teacher.R.id.bannerPager);
		// A down and an up 50 ms later at the same point (10,10), with no move between them, make
		// a tap rather than a drag.
		long now = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		run(1500);
	}

	/** The follow button's text, after a click on it if asked. */
	private String follow(boolean click) throws InterruptedException {
		// With click false the label is only read, which shows the state the page loaded.
		TextView follow = (TextView) current().getView().findViewById(R.id.txtAttention);
		if (click) {
			follow.performClick();
			run(1000);
		}
		return follow.getText().toString();
	}

	/** Opens the tab and gives the texts of the rows of the lists in the page's pager. */
	private String tab(int id) throws InterruptedException {
		current().getView().findViewById(id).performClick();
		run(1500);
		// Every child page of vpContent is walked, and children without an lv_more_resource list
		// are skipped by the loop's null guard.
		StringBuilder texts = new StringBuilder();
		ViewGroup pager = (ViewGroup) current().getView().findViewById(R.id.vpContent);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(com.telvifen.android.teacher.R.id.lv_more_resource);
			for (int row = 0; list != null && row < list.getAdapter().getCount(); row++) {
				// Rows are built afresh with getView(row, null, list), so rows that were never
				// laid out count too.
				collect(list.getAdapter().getView(row, null, list), texts);
			}
		}
		return texts.toString();
	}

	/**
	 * Unlike AppTestBase.texts, this takes every text view whether shown or not, because
	 * adapter-built rows are not attached to the window; empty texts still add a bare " | ".
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view instanceof TextView) {
			texts.append(" | ").append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
