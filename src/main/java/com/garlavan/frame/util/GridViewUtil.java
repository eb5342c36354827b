/*
 * Applies one fixed look to a GridView: no fading edge, transparent cache hint, background and
 * selector, so pressed items show no highlight.
 */
package com.garlavan.frame.util;

import android.graphics.Color;
import android.widget.GridView;

/**
 * GridView 工具类
 */
public class GridViewUtil {

	/**
	 * gridview默认属性
	 * 
	 * @param gridView
	 */
	public static void setDefaultSetting(GridView gridView) {
		
		gridView.setFadingEdgeLength(0);
		gridView.setCacheColorHint(0);
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setSelector(android.R.color.transparent);
	}
}
