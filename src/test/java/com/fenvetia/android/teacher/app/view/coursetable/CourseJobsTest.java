/*
 * Drives the teacher's course table through MainActivity: it lists, adds, edits and deletes
 * one-to-one and class courses, shows a class's students and the course settings page, and signs a
 * student up. It then checks directly the rules those screens depend on: WeekendBeanWrapper's
 * slots, ClassCourseBeanWrapper's dates, and the pages' date and slot checks. Each step that
 * changes the screen is a tap or pick followed by run(1500). Later steps look views up again
 * through current() because the page on screen changes underneath. Rows are found by their exact
 * text, so a changed label in a layout or the seed makes pick() fail with the list's texts. Dialog
 * dates are computed from today with inDays and inMonths.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.CustomInputItem;
import com.fenvetia.android.app.view.common.CustomInputItemWithTag;
import com.fenvetia.android.bean.TestData;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.AppTestBase;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.course.model.ClassCourseOrderRequestPara;
import com.garlavan.mopen.course.model.ClassCourseOrderResponseResult;
import com.garlavan.mopen.course.model.OneCourseWeekendBean;
import com.garlavan.mopen.course.model.StudentClassCourseStateRequestPara;
import com.garlavan.mopen.course.model.StudentClassCourseStateResponseResult;
import com.garlavan.mopen.course.model.WeekendBeanWrapper;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.fenvetia.android.teacher.app.view.coursetable.util.ClassCourseBeanWrapper;
import com.fenvetia.android.tools.DateUtil;
import com.telvifen.android.teacher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseJobsTest extends AppTestBase {

	@Test
	public void courseTableFromTheMineTabListsOneToOneAndClassCourses() throws Exception {
		login();
		// find() only matches shown text views, so this taps the visible 我的 tab label.
		tap(find(activity.getWindow().getDecorView(), "我的"));
		// The mine tab's list is located by its row text; its 我的课表 row then opens page 37155.
		ListView mine = listWith(activity.getWindow().getDecorView(), "我的课表");
		pick(mine, "我的课表");
		assertEquals(37155, current().getPosition());
		assertTrue(screen(), screen().contains("科   目： 数学") && screen().contains("有效期：2027年03月01"));
		// The one-to-one tab was shown first; this switches to the class course tab before reading
		// its list.
		click(R.id.txtClassCourseTab);
		ListView table = (ListView) view(R.id.courseTableList);
		assertTrue(has(table.getAdapter().getView(0, null, table), "初一数学入门班"));
		assertFalse("a started class shown as stopped", has(table.getAdapter().getView(0, null, table), "中途停课"));
		assertTrue(has(table.getAdapter().getView(1, null, table), "初二数学提高班"));
	}

	@Test
	public void addEditAndDeleteOneToOneCourse() throws Exception {
		login();
		open(37155, null);
		click(R.id.btn_add);
		ListView form = (ListView) view(R.id.commonListView);
		// Confirming an empty form is refused with a toast naming the subject.
		form.findViewById(R.id.btnOK).performClick();
		assertEquals("科目不能为空,请你先选择科目", ShadowToast.getTextOfLatestToast());
		// form keeps the form's ListView while view(R.id.commonListView) returns the picker shown
		// in its place; the subject takes two picks, category then subject.
		pick(form, "科目名称");
		pick((ListView) view(R.id.commonListView), "文化课");
		pick((ListView) view(R.id.commonListView), "物理");
		pick(form, "年   级");
		pick((ListView) view(R.id.commonListView), "高中");
		// tv_right_btn confirms the grade choice before the form is used again.
		click(R.id.tv_right_btn);
		// Row 2 is the price shown in the course list as (200元/小时), and row 3 the one the detail
		// page shows as 180元/小时.
		type(form, 2, "200");
		type(form, 3, "180");
		pick(form, "有效日期");
		// Two months ahead stays inside the six-month limit that
		// oneToOneValidityMustBeWithinSixMonths checks.
		setDate(inMonths(2));
		pick(form, "课程表");
		AdapterView<?> grid = (AdapterView<?>) view(R.id.gvTable);
		grid.performItemClick(null, 9, 9); // Monday morning
		grid.performItemClick(null, 26, 26); // Tuesday evening
		// The grid's btnOK returns to the form, whose own btnOK then submits the course.
		click(R.id.btnOK);
		form.findViewById(R.id.btnOK).performClick();
		run(1500);
		assertEquals(37155, current().getPosition());
		assertTrue(screen(), screen().contains("科   目： 物理") && screen().contains("(200元/小时)"));

		// The listed course opens detail page 36865 with the grade, the second price and the same
		// grid cells.
		pick((ListView) view(R.id.courseTableList), "科   目： 物理");
		assertEquals(36865, current().getPosition());
		assertTrue(screen(), screen().contains("高中") && screen().contains("180元/小时"));
		AdapterView<?> shown = (AdapterView<?>) view(R.id.gvTable);
		// The detail grid's items are TestData; positions 9 and 26 are selected and 10 is not,
		// matching the two clicks.
		assertTrue(((TestData) shown.getAdapter().getItem(9)).isSelected());
		assertTrue(((TestData) shown.getAdapter().getItem(26)).isSelected());
		assertFalse(((TestData) shown.getAdapter().getItem(10)).isSelected());
		// Edit reopens the filled form, and only row 2 changes, which shows in the list as
		// (210元/小时).
		click(R.id.courseEdit);
		form = (ListView) view(R.id.commonListView);
		type(form, 2, "210");
		form.findViewById(R.id.btnOK).performClick();
		run(1500);
		assertEquals(37155, current().getPosition());
		assertTrue(screen(), screen().contains("(210元/小时)"));

		pick((ListView) view(R.id.courseTableList), "科   目： 物理");
		click(R.id.courseDelete);
		// The delete dialog's OK removes the course and returns to the list, where the seeded 数学
		// course remains.
		tap(ShadowDialog.getLatestDialog().findViewById(com.garlavan.android.R.id.txtOK));
		assertEquals(37155, current().getPosition());
		assertFalse(screen(), screen().contains("物理"));
		assertTrue(screen(), screen().contains("数学"));
	}

	@Test
	public void publishEditAndDeleteClassCourse() throws Exception {
		login();
		open(37155, null);
		click(R.id.txtClassCourseTab);
		click(R.id.btn_add);
		// On the class tab, btn_add opens the class course form, page 12336.
		assertEquals(12336, current().getPosition());
		click(R.id.tv_right_btn);
		// Saving with nothing filled stops at the name check first.
		assertEquals("课程名称不能为空,请输入", ShadowToast.getTextOfLatestToast());
		click(R.id.courseType);
		pick((ListView) view(R.id.commonListView), "辅导班");
		// Values go straight into the CustomInputItem views without typing.
		input(R.id.courseClasslName, "初三物理冲刺班");
		input(R.id.courseClassPrice, "900");
		input(R.id.courseClassDiscount, "800");
		input(R.id.courseClassCount, "12");
		input(R.id.courseClassAge, "14-15岁");
		input(R.id.courseClassAddress, "徐汇区漕溪北路88号");
		input(R.id.courseClassTimeCount, "20");
		((EditText) view(R.id.courseClassDescription)).setText("力学与电学专题。");
		// courseClassEndTime gets a date 10 days ahead, before the start date set next.
		click(R.id.courseClassEndTime);
		setDate(inDays(10));
		click(R.id.courseClassTime);
		click(R.id.startTime);
		// 15 and 75 days ahead pass the checks that classCourseDatesAndSlotHoursAreChecked trips:
		// a start after today, an end after the start, and an end within a year.
		setDate(inDays(15));
		click(R.id.endTime);
		setDate(inDays(75));
		click(R.id.OkBtn);
		click(R.id.courseClassContact);
		// The contact field opens page 12338; its OkBtn writes the phone back to the form as 电话:
		// followed by the number.
		assertEquals(12338, current().getPosition());
		CustomInputItemWithTag phone = (CustomInputItemWithTag) view(R.id.contactPhone);
		tap(phone);
		phone.setEditText("13800000001");
		click(R.id.OkBtn);
		assertEquals("电话:13800000001", ((CustomInputItem) view(R.id.courseClassContact)).getEditText());
		click(R.id.courseClassTable);
		click(R.id.courseClassT61); // Saturday morning
		click(R.id.startTime);
		// 9:00 to 11:30 is accepted for the morning cell, whereas the afternoon cell in the last
		// test rejects 9:00.
		setTime(9, 0);
		click(R.id.endTime);
		setTime(11, 30);
		click(R.id.OkBtn);
		// OkBtn closes the time page, btn_ok closes the table, and tv_right_btn publishes the
		// course.
		click(R.id.btn_ok);
		click(R.id.tv_right_btn);
		assertEquals(37155, current().getPosition());
		assertTrue(screen(), screen().contains("初三物理冲刺班"));

		pick((ListView) view(R.id.courseTableList), "初三物理冲刺班");
		assertEquals(36867, current().getPosition());
		// The period reads start " 至 " end in DateUtil.getFormatDate form, the same shape
		// ClassCourseBeanWrapper.getCourseTime gives.
		assertTrue(screen(), screen().contains("09:00-11:30") && screen().contains("电话:13800000001") && screen().contains("共20课时")
				&& screen().contains(DateUtil.getFormatDate(inDays(15).getTime()) + " 至 " + DateUtil.getFormatDate(inDays(75).getTime())));
		click(R.id.courseEdit);
		// The edit form comes back filled with the type and slot time, so only the name needs
		// changing.
		assertTrue(screen(), screen().contains("辅导班") && screen().contains("09:00-11:30"));
		input(R.id.courseClasslName, "初三物理冲刺提高班");
		click(R.id.tv_right_btn);
		assertEquals(37155, current().getPosition());
		assertTrue(screen(), screen().contains("初三物理冲刺提高班"));

		pick((ListView) view(R.id.courseTableList), "初三物理冲刺提高班");
		click(R.id.courseDelete);
		tap(ShadowDialog.getLatestDialog().findViewById(com.garlavan.android.R.id.txtOK));
		assertEquals(37155, current().getPosition());
		assertFalse(screen(), screen().contains("初三物理"));
	}

	@Test
	public void classCourseDetailAndItsStudents() throws Exception {
		login();
		open(37155, null);
		click(R.id.txtClassCourseTab);
		pick((ListView) view(R.id.courseTableList), "初二数学提高班");
		assertEquals(36867, current().getPosition());
		// Page 36867 shows the seeded class C4001 with 10人 and its Saturday 09:00-11:00 slot.
		assertTrue(screen(), screen().contains("班课详情") && screen().contains("C4001") && screen().contains("10人")
				&& screen().contains("09:00-11:00") && screen().contains("星期六"));
		// Page 12352 takes the class id from its filter's bundle under "courseid"; for 4001 it
		// lists two students' orders and not the third student.
		FilterObj<String> filter = new FilterObj<String>();
		Bundle bundle = new Bundle();
		bundle.putString("courseid", "4001");
		filter.setBundle(bundle);
		open(12352, filter);
		assertTrue(screen(), screen().contains("科目：初二数学提高班") && screen().contains("李明") && screen().contains("张小红")
				&& screen().contains("订单编号:S4101") && screen().contains("联系方式：13900000002"));
		assertFalse(screen(), screen().contains("陈浩"));
	}

	@Test
	public void courseInfoShowsAndSavesTheTeachersCourseSettings() throws Exception {
		login();
		open(36899, null);
		assertTrue(screen(), screen().contains("课程信息") && screen().contains("数学") && screen().contains("初中")
				&& screen().contains("徐家汇"));
		// Grade is changed through the picker and confirmed with tv_right_btn; the form shows 高中
		// before anything is saved.
		pick((ListView) view(R.id.commonListView), "授课年级");
		pick((ListView) view(R.id.commonListView), "高中");
		click(R.id.tv_right_btn);
		assertTrue(screen(), screen().contains("高中") && !screen().contains("初中"));
		((ListView) view(R.id.commonListView)).findViewById(R.id.btnOK).performClick();
		run(1500);
		// The form's btnOK saves to the server, and the toast confirms it.
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		current().getPage().goBack();
		run(500);
		// Going back and reopening loads the page again, so 高中 here comes from what was saved.
		open(36899, null);
		assertTrue(screen(), screen().contains("高中") && !screen().contains("初中"));
	}

	@Test
	public void studentSignsUpForAClassCourseAndItsStateFollows() throws Exception {
		// Logs in with a seeded student account and the student role, instead of login(), which
		// uses the teacher.
		LoginManager.getInstance().login(activity, "13900000001", "123456", Role.STUENDT, null);
		run(1500);
		StudentClassCourseStateRequestPara state = new StudentClassCourseStateRequestPara();
		state.setScheduleid("4003");
		final List<Object> results = new ArrayList<Object>();
		// One list gathers every answer in call order, so indexes 0 to 3 below match the four
		// calls; a failure adds its message in place of data.
		OnDataResultListener<StudentClassCourseStateResponseResult> stateListener = new Results<StudentClassCourseStateResponseResult>(results);
		CourseManager.getInstance().getClassCourseState(false, state, stateListener);
		run(1000);
		ClassCourseOrderRequestPara order = new ClassCourseOrderRequestPara();
		order.setSchedulecourseid("4003");
		CourseManager.getInstance().addClassCourseOrder(order, new Results<ClassCourseOrderResponseResult>(results));
		run(1000);
		CourseManager.getInstance().getClassCourseState(false, state, stateListener);
		run(1000);
		CourseManager.getInstance().addClassCourseOrder(order, new Results<ClassCourseOrderResponseResult>(results));
		run(1000);
		// State 0 before sign-up, an order id starting with S, state 10 with 已报名 afterwards, and a
		// refusal text for the repeated order.
		assertEquals(4, results.size());
		assertEquals(0, ((StudentClassCourseStateResponseResult) results.get(0)).getStatus());
		assertTrue(((ClassCourseOrderResponseResult) results.get(1)).getSy_orderid().startsWith("S"));
		assertEquals(10, ((StudentClassCourseStateResponseResult) results.get(2)).getStatus());
		assertEquals("已报名", ((StudentClassCourseStateResponseResult) results.get(2)).getMsg());
		assertTrue(String.valueOf(results.get(3)), String.valueOf(results.get(3)).contains("已经报名过该课程"));
	}

	// ---- rules the jobs rest on

	@Test
	public void weekendBeanWrapperGivesEachDayItsThreeSlots() {
		OneCourseWeekendBean week = new OneCourseWeekendBean();
		week.setMon("1,0,1");
		week.setTues("0,1,0");
		week.setWed("1,1");
		week.setSun("");
		// Row 0 holds the slot labels and rows 1 to 7 the days from Monday; each gets three
		// "0"/"1" flags split from its comma string.
		String[][] items = new WeekendBeanWrapper(week).getFriendItems();
		assertEquals(Arrays.asList("上午", "下午", "晚上"), Arrays.asList(items[0]));
		assertEquals(Arrays.asList("1", "0", "1"), Arrays.asList(items[1]));
		assertEquals(Arrays.asList("0", "1", "0"), Arrays.asList(items[2]));
		// too few parts, empty or missing: no time that day
		assertEquals(Arrays.asList("0", "0", "0"), Arrays.asList(items[3]));
		assertEquals(Arrays.asList("0", "0", "0"), Arrays.asList(items[4]));
		assertEquals(Arrays.asList("0", "0", "0"), Arrays.asList(items[7]));
	}

	@Test
	public void classCourseTimesShowAsDatesFromSeconds() {
		ClassCourseInfoBean bean = new ClassCourseInfoBean();
		// Times are stored as seconds in strings; start + 86400 is exactly one day later.
		long start = Calendar.getInstance().getTimeInMillis() / 1000;
		bean.setStart_time(String.valueOf(start));
		bean.setEnd_time(String.valueOf(start + 86400));
		// A deadline that is not a number, "x", gives an empty deadline text rather than an error.
		bean.setDeal_line("x");
		ClassCourseBeanWrapper wrapper = new ClassCourseBeanWrapper(bean);
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis((start + 86400) * 1000);
		assertEquals(DateUtil.getFormatDate(Calendar.getInstance().getTime()) + " 至 " + DateUtil.getFormatDate(next.getTime()),
				wrapper.getCourseTime());
		assertEquals("", wrapper.getDeadLineTime());
	}

	@Test
	public void timeSetPageNeedsOneSlot() throws Exception {
		login();
		open(24577, null);
		// Page 24577's 课程表 row opens the timetable page, 24578.
		pick((ListView) view(R.id.commonListView), "课程表");
		AdapterView<?> grid = (AdapterView<?>) view(R.id.gvTable);
		// Clicking cell 12 twice selects and then clears it, and cell 0 does not count, so
		// confirming is refused and the page stays at 24578.
		grid.performItemClick(null, 12, 12);
		grid.performItemClick(null, 12, 12);
		grid.performItemClick(null, 0, 0); // header cells are not slots
		click(R.id.btnOK);
		assertEquals(24578, current().getPosition());
		assertEquals("请至少设置一次课程表", ShadowToast.getTextOfLatestToast());
		// One selected cell is enough, and btnOK returns to page 24577.
		grid.performItemClick(null, 12, 12);
		click(R.id.btnOK);
		assertEquals(24577, current().getPosition());
	}

	@Test
	public void oneToOneValidityMustBeWithinSixMonths() throws Exception {
		login();
		open(24577, null);
		ListView form = (ListView) view(R.id.commonListView);
		pick(form, "有效日期");
		// A date before today is refused with a toast.
		setDate(inDays(-1));
		assertEquals("有效时日期不能晚于发布当天的日期，请重新设置", ShadowToast.getTextOfLatestToast());
		pick(form, "有效日期");
		// Seven months ahead is refused, and the refused date is never written into the form.
		setDate(inMonths(7));
		assertEquals("有效时日期不能在6个月之后，请重新设置", ShadowToast.getTextOfLatestToast());
		assertFalse(has(form, DateUtil.getFormatDate(inMonths(7).getTime())));
	}

	@Test
	public void classCourseDatesAndSlotHoursAreChecked() throws Exception {
		login();
		// Page 12336 is opened directly; the time page comes from its courseClassTime field.
		open(12336, null);
		click(R.id.courseClassTime);
		// The end date is refused until a start date is set.
		click(R.id.endTime);
		assertEquals("请先设置开始时间", ShadowToast.getTextOfLatestToast());
		click(R.id.startTime);
		// Today is refused as a start, so the start must lie after today.
		setDate(inDays(0));
		assertEquals("开始时间不能小于今天，请重新输入", ShadowToast.getTextOfLatestToast());
		click(R.id.startTime);
		setDate(inDays(5));
		click(R.id.endTime);
		// An end equal to the start counts as too early.
		setDate(inDays(5));
		assertEquals("结束时间不能小于开始时间，请重新输入", ShadowToast.getTextOfLatestToast());
		click(R.id.endTime);
		// 400 days ahead is beyond one year.
		setDate(inDays(400));
		assertEquals("结束时间不能在一年以后，请重新输入", ShadowToast.getTextOfLatestToast());
		// No end date was accepted, so OkBtn refuses to close the page.
		click(R.id.OkBtn);
		assertEquals("必须设置开始时间和结束时间", ShadowToast.getTextOfLatestToast());
		// iv_back leaves the time page without saving, back to the form.
		click(R.id.iv_back);
		click(R.id.courseClassTable);
		click(R.id.courseClassT72); // Sunday afternoon: 12 to 18
		click(R.id.startTime);
		setTime(9, 0);
		// The Sunday afternoon cell only takes hours from 12 to 18, so 9:00 is refused.
		assertEquals("请你在12到18之间设置时间", ShadowToast.getTextOfLatestToast());
	}

	// ---- driving the pages

	private View view(int id) {
		return current().getView().findViewById(id);
	}

	private void click(int id) throws InterruptedException {
		tap(view(id));
	}

	private static void tap(View view) throws InterruptedException {
		// Each tap waits 1500 ms, so toasts and dialogs are read after the page has answered.
		view.performClick();
		run(1500);
	}

	private void input(int id, String text) {
		((CustomInputItem) view(id)).setEditText(text);
	}

	/** Taps the row of the list that shows the given text. */
	private static void pick(ListView list, String text) throws InterruptedException {
		// Rows are built with getView, not taken from the list's children, so rows never laid out
		// can match; the first match wins, and no match fails with the list's shown texts.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (has(row, text)) {
				list.performItemClick(row, i, i);
				run(1500);
				return;
			}
		}
		throw new AssertionError("no row " + text + " in" + texts(list));
	}

	/** The list under root whose rows show the given text. */
	private static ListView listWith(View root, String text) {
		// Depth-first: a ListView's own rows are checked before its children, a list without an
		// adapter is skipped by the loop's guard, and null means no list matched.
		if (root instanceof ListView) {
			ListView list = (ListView) root;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (has(list.getAdapter().getView(i, null, list), text)) {
					return list;
				}
			}
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			ListView found = listWith(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown text view under root with the given text. */
	private static View find(View root, String text) {
		// Only shown text views with exactly this text match; the first one found depth-first is
		// returned, or null.
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean has(View view, String text) {
		// Exact match on any text view below, shown or not.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (has(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static void type(ListView list, int position, String text) {
		// Builds the row at position and sets its inputValue text; the add-and-edit test shows the
		// form then submits that value.
		View row = list.getAdapter().getView(position, null, list);
		((EditText) row.findViewById(R.id.inputValue)).setText(text);
	}

	private static Calendar inDays(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, days);
		return date;
	}

	private static Calendar inMonths(int months) {
		Calendar date = Calendar.getInstance();
		// Calendar.add keeps the day within the target month, so 31 with one month added in a
		// 30-day month gives day 30.
		date.add(Calendar.MONTH, months);
		return date;
	}

	private static void setDate(Calendar date) throws InterruptedException {
		// The newest dialog is used, so this must follow the tap that opened the picker;
		// Calendar.MONTH is zero-based, as updateDate expects.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		// BUTTON_POSITIVE passes the date to the page's date listener, which runs the checks and
		// shows any toast.
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		run(300);
	}

	private static void setTime(int hour, int minute) throws InterruptedException {
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// As in setDate, this must follow the tap that opened the time picker, and the positive
		// button hands the time to the page.
		dialog.updateTime(hour, minute);
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		run(300);
	}

	/** Keeps each data result, or the failure text. */
	private static class Results<T> implements OnDataResultListener<T> {
		/**
		 * Shared by several listeners, so answers from different calls land in one ordered list.
		 */
		private final List<Object> results;

		Results(List<Object> results) {
			this.results = results;
		}

		@Override
		public void onDataResult(T data) {
			results.add(data);
		}

		/**
		 * Success messages are not kept, so only data and failures count toward the four results.
		 */
		@Override
		public void onSuccess(String msg) {
		}

		@Override
		public void onFailure(String msg) {
			results.add(msg);
		}
	}
}
