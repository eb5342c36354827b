/*
 * Backs a list of text rows in one of two modes chosen at construction. In check mode each row
 * shows its selector image only when its position is in the checked list. In plain mode each row
 * shows a second line found by the row's text. Rows, second lines and checked positions are each
 * set by their own method, and each method asks for a redraw. getView combines them at draw time,
 * so they may be supplied in any order.
 */
package com.fenvetia.android.app.view.basedata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Simple item adapter
 *
 */
public class SimpleItemAdapter extends BaseAdapter {
	/**
	 * Row texts; their count is the row count and their order gives each row its position.
	 */
	private List<String> mItemDesc = new ArrayList<String>();
	/**
	 * Second line per row text; a text missing from the map yields null in getView.
	 */
	private HashMap<String, String> mItemSubInfo = new HashMap<String, String>();
	private int mPosition = -1;
	/**
	 * Positions of checked rows; they stay the same when the row list is replaced.
	 */
	private ArrayList<Integer> checkItems = new ArrayList<Integer>();
	private boolean mChecked = false;
	/**
	 * -1 means selector_bt_select2, swapped in by getView when the first row is inflated.
	 */
	private int mRightImgResId = -1;
	/**
	 * Chooses check mode (true) or plain mode (false) for the adapter's whole life.
	 */
	private boolean mCheckState = false;

	private LayoutInflater mInflater;

	public SimpleItemAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * @param defaultResId right image resource id, -1 for the default one
	 */
	public SimpleItemAdapter(Context context, int defaultResId, boolean checkState) {
		this.mRightImgResId = defaultResId;
		this.mCheckState = checkState;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the items rather than keeping the caller's list, so a changed list has to be passed
	 * again.
	 */
	public void notifyDataSetChanged(List<String> items) {
		mItemDesc.clear();
		mItemDesc.addAll(items);
		super.notifyDataSetChanged();
	}

	public void notifyDataSetChanged(HashMap<String, String> items) {
		mItemSubInfo.clear();
		mItemSubInfo.putAll(items);
		super.notifyDataSetChanged();
	}

	public void checkOrUnCheckItem(ArrayList<Integer> items) {
		checkItems.clear();
		checkItems.addAll(items);
		super.notifyDataSetChanged();
	}

	/**
	 * Flips one position: {0,2} with a click on 2 becomes {0}, then a click on 5 gives {0,5}.
	 */
	public void onItemClick(int position) {
		if (checkItems.contains(position)) {
			// Casting to Integer removes the stored value; an int argument would remove by index
			// instead.
			checkItems.remove((Integer) position);
		} else {
			checkItems.add(position);
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Hands out the live list; changes made through it appear at the next redraw.
	 */
	public ArrayList<Integer> getCheckItems() {
		return checkItems;
	}

	@Override
	public int getCount() {
		return mItemDesc.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemDesc.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Views are found once per inflated row and stored in the tag; recycled rows skip the
		// lookups.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_listview_check_state, parent, false);
			mHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			mHolder.iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
			mHolder.tv_sub_page_guide = (TextView) convertView.findViewById(R.id.tv_sub_page_guide);
			if (mRightImgResId == -1) {
				mRightImgResId = R.drawable.selector_bt_select2;
			}
			mHolder.iv_selector.setImageResource(mRightImgResId);
			// Plain mode shows the second line, set once at inflate since the mode is fixed.
			if (!mCheckState) {
				mHolder.tv_sub_page_guide.setVisibility(View.VISIBLE);
			}
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		String itemName = mItemDesc.get(position);
		mHolder.tv_item_name.setText(itemName);
		// The image is shown or hidden, and the row's selected state follows the same check.
		if (mCheckState) {
			boolean isChecked = checkItems.contains(position);
			mHolder.iv_selector.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			convertView.setSelected(isChecked);
		} else {
			mHolder.tv_sub_page_guide.setText(mItemSubInfo.get(itemName));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_item_name;
		ImageView iv_selector;
		TextView tv_sub_page_guide;
	}

}
