/*
 * Checks that SuggestView asks its SuggestAble provider for suggestions when text is set, fills
 * its adapter from the answer, and uses the search IME action. The provider records each query and
 * answers with two string arrays built from it.
 */
package com.fenvetia.android.widget.suggest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestViewTest {

	@Test
	public void typedTextAsksTheProviderAndListsTheFirstStringOfEachSuggestion() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SuggestView view = new SuggestView(activity);
		final List<String> asked = new ArrayList<String>();
		view.setProvider(new SuggestAble() {
			@Override
			public List<String[]> getSuggestList(String attr) {
				// Each query is recorded, so the assertion below also proves the provider was
				// asked exactly once.
				asked.add(attr);
				List<String[]> list = new ArrayList<String[]>();
				list.add(new String[] { "王" + attr, "1" });
				list.add(new String[] { "李" + attr, "2" });
				return list;
			}

			@Override
			public void getURLSuggestList(String attr) {
			}
		});
		// The surrounding spaces of " 老师 " are trimmed before the provider is asked.
		view.setText(" 老师 ");
		assertEquals("[老师]", asked.toString());
		ListAdapter adapter = view.getAdapter();
		assertEquals(2, adapter.getCount());
		// Only the first string of each array is listed; the second string, such as "1", does not
		// appear in the adapter.
		assertEquals("王老师", adapter.getItem(0));
		assertEquals("李老师", adapter.getItem(1));
		// The view's IME action is search.
		assertEquals(EditorInfo.IME_ACTION_SEARCH, view.getImeOptions());
	}
}
