/*
 * Gives a ListView the same transparent styling that GridViewUtil gives grids, and can also hide
 * the row divider.
 */
package com.garlavan.frame.util;

import android.graphics.Color;
import android.widget.ListView;

/**
 * ListView 工具类
 */
public class ListViewUtil {

	/**
	 * listview默认属性
	 * 
	 * @param listView
	 */
	public static void setDefaultSetting(ListView listView, boolean paddingDivider) {
		//设置边缘渐变长度
		listView.setFadingEdgeLength(0);

		// When paddingDivider is false the divider height is 0, so rows touch; when true, the
		// existing divider is kept.
		if (!paddingDivider) {
			listView.setDividerHeight(0);
		}
		//该值在滚动暂停时，作为绘制缓存的提示色。
		listView.setCacheColorHint(Color.TRANSPARENT);
		//使ListView背景透明
		listView.setBackgroundColor(Color.TRANSPARENT);
		//设置无选定时使用的Drawable，即去掉ListView的点击颜色
		listView.setSelector(android.R.color.transparent);
	}
}
