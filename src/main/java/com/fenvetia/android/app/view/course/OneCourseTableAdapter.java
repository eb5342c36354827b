/*
 * Fills a GridView with a weekly timetable: a title row of a time label and the seven weekdays,
 * then three body rows taken from a WeekendBeanWrapper's table. parseData drives the whole build:
 * it clears the items, adds the titles and, when a bean is given, the body, then sets the grid's
 * height so every row shows. That height comes from getCellHeight, which measures one cell once.
 * bindView shows the cell values "0" and "1" as a hidden or shown image instead of text.
 */
package com.fenvetia.android.app.view.course;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.garlavan.android.R;
import com.garlavan.mopen.course.model.OneCourseWeekendBean;
import com.garlavan.mopen.course.model.WeekendBeanWrapper;

/**
 * 一对一课程表Adapter
 *
 */
public class OneCourseTableAdapter extends FrameAdapter {
	/**
	 * Week data behind the body rows; null means only the title row is built.
	 */
	private OneCourseWeekendBean mItem;
	/**
	 * Cells per grid row, used both for the GridView's column count and for the row count in
	 * parseData.
	 */
	private int mColNum = 1;
	private GridView mGridView = null;
	/**
	 * Cached height of one cell in pixels; -1 means it has not been measured yet.
	 */
	private int mCellHeight = -1;

	/**
	 * One grid cell: Name holds the text or a "0"/"1" marker that bindView reads.
	 */
	public static class CourseClassNode {
		public String Name;
		public Object Tag;
	}

	public OneCourseTableAdapter(Context context, GridView gridview, int colnum) {
		super(context, null, R.layout.item_one_class_list);
		mColNum = colnum;
		mGridView = gridview;
		mGridView.setNumColumns(colnum);
	}
	
	/**
	 * Inflates the cell layout, measures it with no size limit and caches the result, so the first
	 * call measures and later calls return the cached value.
	 */
	public int getCellHeight() {
		if (mCellHeight != -1) {
			return mCellHeight;
		} else {
			View view = getInflater().inflate(getResId(), null);
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			mCellHeight = view.getMeasuredHeight();
			return mCellHeight;
		}
	}
	
	/**
	 * Must be called each time the data changes, because the grid's height is set here and not by
	 * the adapter itself.
	 */
	public void parseData(OneCourseWeekendBean item) {
		clear();
		initTitle();
		this.mItem = item;
		if (mItem != null) {
			initBody();
		}
		// Rounds the row count up, e.g. 8 title cells plus 24 body cells at 8 columns gives 4
		// rows, and 9 cells would give 2.
		int row = getCount() / mColNum;
		if (getCount() % mColNum != 0) {
			row++;
		}
		// Without this the grid could not grow to show every row at once, since its height is set
		// directly from rows times cell height.
		mGridView.getLayoutParams().height = getCellHeight() * (row);
		mGridView.requestLayout();
	}

	/**
	 * Adds exactly eight title cells, which fill one row when the grid has 8 columns.
	 */
	private void initTitle() {
		CourseClassNode item = new CourseClassNode();
		item.Name = "时间";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期一";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期二";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期三";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期四";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期五";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期六";
		addItem(item);

		item = new CourseClassNode();
		item.Name = "星期日";
		addItem(item);
	}
	
	/**
	 * The table is read as items[column][row]: for each of 3 rows, columns 0 to 7 are added in
	 * turn, so the array must be at least 8 by 3.
	 */
	private void initBody(){
		WeekendBeanWrapper wrapper = new WeekendBeanWrapper(mItem);
		String items[][] = wrapper.getFriendItems();
		for (int i = 0; i < 3; i ++) {
			for (int j = 0; j < 8; j++) {
				initBodyItem(items[j][i]);
			}
		}
	}

	private void initBodyItem(String data) {
		CourseClassNode item = new CourseClassNode();
		item.Name = data;
		addItem(item);
	}

	public class ViewClassHolder extends BaseViewHolder {
		public View LeftView;
		public View TopView;
		public View RightView;
		public View BottomView;
		public TextView NameView;
		private View ivName;
	}

	@Override
	protected BaseViewHolder createViewHolder(View view) {
		ViewClassHolder holder = new ViewClassHolder();
		holder.LeftView = view.findViewById(R.id.item_course_class_left_id);
		holder.TopView = view.findViewById(R.id.item_course_class_top_id);
		holder.RightView = view.findViewById(R.id.item_course_class_right_id);
		holder.BottomView = view
				.findViewById(R.id.item_course_class_bottom_id);
		holder.NameView = (TextView) view
				.findViewById(R.id.item_course_class_id);
		holder.ivName = view.findViewById(R.id.ivName);

		return holder;
	}

	@Override
	public void bindView(BaseViewHolder holder, Object data) {
		ViewClassHolder viewHolder = (ViewClassHolder) holder;
		CourseClassNode item = (CourseClassNode) data;
		// "0" and "1" are markers rather than text: both clear the label, "1" makes the image
		// visible and "0" keeps its space but hides it.
		if ((item.Name.equals("0") || item.Name.equals("1"))) {
			viewHolder.NameView.setText("");
			viewHolder.ivName.setVisibility(item.Name.endsWith("1")?View.VISIBLE:View.INVISIBLE);
		} else {
			// GONE here, rather than INVISIBLE, lets the text cell drop the image's space.
			viewHolder.ivName.setVisibility(View.GONE);
			viewHolder.NameView.setText(item.Name);
		}
	}
}
