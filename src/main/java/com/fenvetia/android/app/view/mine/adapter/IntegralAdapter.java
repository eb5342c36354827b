/*
 * Fills the points detail rows from a list of string arrays, one array per row. getView inflates a
 * row only when none is recycled and writes three texts from the array. Entry 0 is the name, entry
 * 1 the date and entry 2 the points.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the points detail list, each a record's name, date and points.
 */
public class IntegralAdapter extends BaseAdapter {

	/**
	 * Each record is read by index 0 to 2, so an array shorter than three entries throws when its
	 * row is drawn.
	 */
	private List<String[]> mRecords = new ArrayList<String[]>();
	private LayoutInflater mInflater;

	public IntegralAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mRecords.size();
	}

	@Override
	public String[] getItem(int position) {
		return mRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and all three texts are set again each time.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_listview_integral, parent, false);
		}
		String[] record = getItem(position);
		((TextView) convertView.findViewById(R.id.txtIntegralName)).setText(record[0]);
		((TextView) convertView.findViewById(R.id.txtIntegralDate)).setText(record[1]);
		((TextView) convertView.findViewById(R.id.txtIntegralNum)).setText(record[2]);
		return convertView;
	}
}
