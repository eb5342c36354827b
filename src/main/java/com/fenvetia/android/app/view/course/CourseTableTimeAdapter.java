/*
 * Shows a grid of named items, each with a selection mark that is visible only when the item is
 * selected. Callers pass a new list to notifyDataSetChanged(ArrayList), which copies it into the
 * adapter's own list and then redraws. getView inflates and styles a cell once, then sets the text
 * and the mark again each time the cell is reused.
 */
package com.fenvetia.android.app.view.course;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.bean.TestData;
import com.garlavan.android.R;

import java.util.ArrayList;

public class CourseTableTimeAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TestData> testDatas = new ArrayList<TestData>();
	/**
	 * Passing this as style gives white text on a rectangle background; any other value, including
	 * the default -1, gives black text with a gray mark.
	 */
	public static final int STYPE_TRANSPARENT = 1;
	private int sytle = -1;

	public CourseTableTimeAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public CourseTableTimeAdapter(Context context, int style) {
		this(context);
		this.sytle = style;
	}

	/**
	 * The argument must not be null. Its items are copied into a cleared list, so later changes to
	 * the caller's list show only after this is called again.
	 */
	public void notifyDataSetChanged(ArrayList<TestData> testData) {
		testDatas.clear();
		testDatas.addAll(testData);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return testDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return testDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_gridview_course_table_time, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.ivName = (ImageView) convertView.findViewById(R.id.ivName);
			viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			// The style is applied only when a cell is inflated, and recycled cells keep it; this
			// holds because the style is set only in the constructor.
			if (sytle == STYPE_TRANSPARENT) {
				viewHolder.txtName.setBackgroundResource(R.drawable.item_table_rectangle);
				viewHolder.txtName.setTextColor(Color.WHITE);
				viewHolder.ivName.setImageResource(R.drawable.icon_choice_normal);
			} else {
				viewHolder.txtName.setTextColor(Color.BLACK);
				viewHolder.ivName.setImageResource(R.drawable.icon_choice_gray_normal);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TestData testData = testDatas.get(position);
		viewHolder.txtName.setText(testData.getName());
		// GONE rather than INVISIBLE, so unselected cells give up the mark's space.
		viewHolder.ivName.setVisibility(testData.isSelected() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private class ViewHolder {
		private TextView txtName;
		private ImageView ivName;
	}
}
