package com.fenvetia.android.widget.suggest;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword input that asks its SuggestAble provider for suggestions as the text changes and
 * shows the first string of each in a drop-down.
 */
public class SuggestView extends AutoCompleteTextView implements IRecyle {

	private SuggestAble mProvider;

	public SuggestView(Context context) {
		this(context, null);
	}

	public SuggestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setThreshold(1);
		// The keyboard's action key starts the search unless the layout names another action.
		if (getImeOptions() == EditorInfo.IME_NULL) {
			setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		}
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextChange(getText(), start);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setProvider(SuggestAble provider) {
		mProvider = provider;
	}

	@Override
	public void onTextChange(Editable s, int start) {
		if (mProvider == null) {
			return;
		}
		String key = s.toString().trim();
		List<String> words = new ArrayList<String>();
		List<String[]> suggests = mProvider.getSuggestList(key);
		if (suggests != null) {
			for (String[] item : suggests) {
				if (item != null && item.length > 0) {
					words.add(item[0]);
				}
			}
		}
		setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_dropdown_item_1line, words));
		mProvider.getURLSuggestList(key);
	}

	/**
	 * The provider has already chosen the suggestions for this text, so they are shown as they
	 * are instead of being filtered again.
	 */
	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		ListAdapter adapter = getAdapter();
		if (adapter != null && !adapter.isEmpty() && hasFocus() && hasWindowFocus()) {
			showDropDown();
		} else {
			dismissDropDown();
		}
	}

	@Override
	public void setNull() {
		mProvider = null;
		setAdapter(null);
	}
}
