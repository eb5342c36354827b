/*
 * Turns each list item into a layout key and then into the small zero-based view type numbers a
 * list view expects. getItemViewType(int) records each new key in mResIdList in first-seen order
 * and returns the key's index. createView inflates the item's layout directly, and
 * createViewHolder finds the item for a recycled view before handing both to the subclass.
 */
package com.fenvetia.android.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlavan.android.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 多类型适配器
 */
public abstract class FrameMultiTypeAdapter extends FrameAdapter {

	/**
	 * Equals Integer.MIN_VALUE; the default per-item hook returns it to mean "no explicit type",
	 * so the layout resource id becomes the key instead.
	 */
	private static final int TYPE_DEFAULT = 0x80000000;

	/**
	 * 类型保存列表
	 */
	private List<Integer> mResIdList = new LinkedList<Integer>();

	/**
	 * 最大允许种数
	 */
	private int mTypeMaxSize;

	public FrameMultiTypeAdapter(Context context, List<?> list, int totalType) {
		super(context, list, 0);
		mTypeMaxSize = totalType;

	}

	@Override
	public int getItemViewType(int position) {
		int type = getItemViewType(getItem(position));
		if (type == TYPE_DEFAULT) {
			type = getViewResId(getItem(position));
		}
		// The shared more-row object gets the more-item layout as its key, whatever the hooks
		// returned.
		if (mMoreObj.equals(getItem(position))) {
			type = R.layout.item_listview_course_more;
		}
		int typeId;
		// Example: items resolving to layouts A, B, A return indices 0, 1, 0; totalType must be at
		// least the number of distinct keys, since each new key takes the next index.
		if (mResIdList.contains(type)) {
			// 寻找列表索引值
			typeId = mResIdList.indexOf(type);
		} else {
			mResIdList.add(Integer.valueOf(type));
			typeId = mResIdList.size() - 1;
		}
		return typeId;
	}

	/**
	 * 获取类型
	 * 
	 * @param item
	 * @return
	 */
	public int getItemViewType(Object item) {
		return TYPE_DEFAULT;
	}

	@Override
	public int getViewTypeCount() {
		return mTypeMaxSize;
	}

	/**
	 * 获取视图的资源文件ID
	 * 
	 * @param item
	 * @return
	 */
	public abstract int getViewResId(Object item);

	@Override
	protected final BaseViewHolder createViewHolder(View convertView) {
		int pos = getPosition(convertView);
		return createViewHolder(convertView, getItem(pos));
	}

	/**
	 * 创建视图帮助类
	 * 
	 * @param convertView
	 * @param obj
	 * @return
	 */
	protected abstract BaseViewHolder createViewHolder(View convertView,
			Object obj);

	@Override
	public View createView(int position, int viewType, ViewGroup viewGroup,
			boolean attachToRoot) {
		int resId = getViewResId(getItem(position));
		if (mMoreObj.equals(getItem(position))) {
			resId = R.layout.item_listview_course_more;
		}
		return getInflater().inflate(resId, viewGroup, attachToRoot);
	}
}
