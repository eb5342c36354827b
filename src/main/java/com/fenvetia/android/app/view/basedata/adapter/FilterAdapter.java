/*
 * Shows FilterItem rows, each with its name and its type description in two text views.
 * notifyDataSetChanged(List) replaces the held copy and triggers a redraw. getView then reads the
 * copy by position, reusing recycled rows through a ViewHolder kept in each row's tag.
 */
package com.fenvetia.android.app.view.basedata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetia.android.bean.FilterItem;
import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
	private ArrayList<FilterItem> mFilterItems = new ArrayList<FilterItem>();
	private LayoutInflater mInflater;

	public FilterAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Null becomes an empty list, so passing null clears the rows instead of failing at addAll.
	 */
	public void notifyDataSetChanged(List<FilterItem> mFilterItems) {
		if (mFilterItems == null) {
			mFilterItems = Collections.emptyList();
		}
		this.mFilterItems.clear();
		this.mFilterItems.addAll(mFilterItems);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFilterItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mFilterItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_listview_filter, parent, false);
			mHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			// This id is cast to TextView here, so the filter row layout must hold a TextView
			// under it.
			mHolder.iv_selector = (TextView) convertView.findViewById(R.id.iv_selector);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Row views are read from the held copy, so they reflect the last notifyDataSetChanged
		// call.
		FilterItem mFilterItem = mFilterItems.get(position);
		mHolder.tv_item_name.setText(mFilterItem.getName());
		mHolder.iv_selector.setText(mFilterItem.getTypeDesc());
		return convertView;
	}

	class ViewHolder {
		TextView tv_item_name;
		TextView iv_selector;
	}
}
