/*
 * Exercises the student search page, the main page's find list and a student's page, plus how
 * LocationManager takes a location fix. locate() sets the baidu.location system property and
 * restarts LocationManager, and the third test shows that a parseable "lat,lon" value becomes the
 * position. LocationManager is a singleton that outlives a test, so the @Before and @After methods
 * save and restore its position and clear the property. Lists are read by building each adapter
 * row with getView. Clicks go through performItemClick followed by a 1500 ms wait.
 */
package com.fenvetia.android.teacher.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.teacher.AppTestBase;
import com.fenvetia.android.thirdsdk.location.LocationManager;
import com.fenvetia.android.widget.suggest.SuggestView;
import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Student search, the find tab and a student's page, driven through MainActivity.
 */
public class StudentFindJobsTest extends AppTestBase {

	private Location start;

	@Before
	public void keepPosition() {
		// Saved before any locate() call, so restorePosition can put back whatever the previous
		// test left.
		start = LocationManager.getInstance().getMyPos();
	}

	@After
	public void restorePosition() {
		System.clearProperty("baidu.location");
		LocationManager.getInstance().setMyPos(start);
	}

	@Test
	public void searchListsStudentsNearbyAndOpensOne() throws Exception {
		login();
		locate("31.1955,121.4374");
		open(4104, null);
		// An empty keyword lists all three seeded students.
		search("");
		assertEquals("[李明, 张小红, 陈浩]", rows(list(R.id.lv_teacher_list), com.telvifen.android.teacher.R.id.txtStuName).toString());
		search("几何");
		ListView list = list(R.id.lv_teacher_list);
		assertEquals("[李明]", rows(list, com.telvifen.android.teacher.R.id.txtStuName).toString());
		String distance = rows(list, com.telvifen.android.teacher.R.id.txtStuDistance).get(0);
		// The distance must be a three-digit metre count, 100 to 999 米, measured from
		// 31.1955,121.4374.
		assertTrue(distance, distance.matches("[1-9]\\d{2}米"));
		click(list, 0);
		// A student row opens page 37153.
		assertEquals(37153, current().getPosition());
		assertTrue(screen(), screen().contains("李明"));
		assertTrue(screen(), screen().contains("ID:S2001"));
		assertTrue(screen(), screen().contains("个人简介：喜欢动手做模型。"));
	}

	@Test
	public void findTabFiltersStudentsAndOpensOne() throws Exception {
		login();
		ListView find = list(com.telvifen.android.teacher.R.id.lv_more_resource);
		assertEquals("[李明, 张小红, 陈浩]", rows(find, com.telvifen.android.teacher.R.id.txtStuName).toString());
		// filter(0, 1) takes the second choice of the first filter row, leaving only one student.
		filter(0, 1);
		// Filtering keeps the main page, position 1, on screen.
		assertEquals(1, current().getPosition());
		assertEquals("[张小红]", rows(find, com.telvifen.android.teacher.R.id.txtStuName).toString());
		// "不限" is sex 0 and grade -1, which the server takes as any
		filter(0, 0);
		filter(1, 0);
		assertEquals("[李明, 张小红, 陈浩]", rows(find, com.telvifen.android.teacher.R.id.txtStuName).toString());
		// Index 2 is the second student, because row 0 is the header that filter() clicks; the
		// page shows S2002, not the first student's S2001.
		click(find, 2);
		assertEquals(37153, current().getPosition());
		assertTrue(screen(), screen().contains("ID:S2002"));
		assertTrue(screen(), screen().contains("学习需求：需要每周两次辅导"));
	}

	@Test
	public void aFixMovesThePositionAndReachesThePageAFailedOneKeepsIt() throws Exception {
		final List<Location> heard = new ArrayList<Location>();
		LocationManager.getInstance().registerListener(new LocationManager.LocationListener() {
			@Override
			public void onLocationChanged(Location loc) {
				heard.add(loc);
			}
		});
		String city = LocationManager.getInstance().getLocCity();
		locate("31.2,121.4");
		locate("somewhere");
		// Of the two fixes only the parseable one reaches the listener, and "somewhere" leaves
		// both the position and the located city as they were.
		assertEquals(1, heard.size());
		Location pos = LocationManager.getInstance().getMyPos();
		assertEquals(31.2, pos.getLatitude(), 0);
		assertEquals(121.4, pos.getLongitude(), 0);
		assertEquals(city, LocationManager.getInstance().getLocCity());
	}

	/** The device's locator reports the given setting. */
	private void locate(String latlon) throws InterruptedException {
		System.setProperty("baidu.location", latlon);
		LocationManager.getInstance().start();
		run(200);
	}

	private void search(String keyword) throws InterruptedException {
		SuggestView keywordView = (SuggestView) current().getView().findViewById(R.id.svKeyWord);
		keywordView.setText(keyword);
		// Setting the text does not search by itself; the IME search action runs it.
		keywordView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		run(1500);
	}

	/** Opens the find tab's filter from its header, picks a choice of one row and confirms. */
	private void filter(int row, int choice) throws InterruptedException {
		// Child 0 of the find list is its header, which opens a commonListView; list() is fetched
		// again for each click, so the second click hits the choices that replaced the rows.
		list(com.telvifen.android.teacher.R.id.lv_more_resource).getChildAt(0).performClick();
		run(500);
		click(list(R.id.commonListView), row);
		click(list(R.id.commonListView), choice);
		current().getView().findViewById(R.id.btnOK).performClick();
		run(1500);
	}

	private ListView list(int id) {
		return (ListView) current().getView().findViewById(id);
	}

	private void click(ListView list, int position) throws InterruptedException {
		// The freshly built row is passed with position as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		run(1500);
	}

	/** The texts of the given view in each row of the list that has one. */
	private static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView text = (TextView) row.findViewById(id);
			// Rows without the view, such as the find list's header, add nothing, so indexes in
			// the result can differ from adapter positions.
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}
}
