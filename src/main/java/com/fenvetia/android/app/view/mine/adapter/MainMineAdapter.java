/*
 * Backs the mine menu list with MainMineItem entries of two view types. An item whose icon
 * resource id is 0 is drawn as a blank spacer 30 pixels high. Any other item becomes an inflated
 * row showing icon, name and info, reusing a Holder stored in the view tag. The edit methods
 * change the list without notifying it, so callers must call notifyDataSetChanged afterwards.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.bean.MainMineItem;
import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.List;

public class MainMineAdapter extends BaseAdapter {

	/**
	 * Must match the number of types getItemViewType can return: spacer and row.
	 */
	private static final int ITEM_COUNT = 2;

	// 间隔项
	private static final int ITEM_SPAN_TYPE = 0;
	// 评论列表项
	private static final int ITEM_COMMENT_TYPE = 1;

	private List<MainMineItem> data = new ArrayList<MainMineItem>();
	private Context mContext;

	private LayoutInflater mInflater;

	public MainMineAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Appends to the current items, so repeated calls accumulate; a null or empty list is ignored.
	 */
	public void setData(List<MainMineItem> itemList) {
		if (itemList == null || itemList.isEmpty()) {
			return;
		}
		data.addAll(itemList);
	}

	/**
	 * Linear search that returns the index of the first item of that type, or -1 if none matches.
	 */
	public int getTypeIndex(MainMineItem.ItemType type) {
		int index = -1;
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getItemType().equals(type)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void removeDataByIndex(int index) {
		if (data.size() > index) {
			data.remove(index);
		}
	}

	/**
	 * Inserts only before an existing element. With 3 items, index 2 inserts but index 3 is
	 * ignored, so this cannot append at the end.
	 */
	public void addDataByIndex(int index, MainMineItem bean) {
		if (data.size() > index) {
			data.add(index, bean);
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public MainMineItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return (getItem(position).getIconResId() == 0) ? ITEM_SPAN_TYPE
				: ITEM_COMMENT_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return ITEM_COUNT;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == ITEM_COMMENT_TYPE) {
			Holder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_listview_mine,
						null);
				holder = new Holder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.mineItemIcon);
				holder.name = (TextView) convertView
						.findViewById(R.id.mineItemName);
				holder.txtInfo = (TextView) convertView
						.findViewById(R.id.txtInfo);
				convertView.setTag(holder);
			} else
				holder = (Holder) convertView.getTag();
			if (getItem(position).getIconResId() != 0) {
				holder.icon.setImageResource(getItem(position).getIconResId());
				holder.name.setText(getItem(position).getName());
				holder.txtInfo.setText(getItem(position).getmInfo());
			}
		} else {
			// Spacers get a fresh View on every call instead of reusing convertView. The height of
			// 30 is in pixels, as LayoutParams takes.
			convertView = new View(mContext);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					30);
			convertView.setLayoutParams(lp);
		}
		return convertView;
	}

	class Holder {
		private ImageView icon;
		private TextView name;
		private TextView txtInfo;
	}

}
