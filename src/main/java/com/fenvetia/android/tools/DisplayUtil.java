package com.fenvetia.android.tools;

import android.content.Context;
import android.view.View;

/**
 * Screen unit conversion and view measuring.
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Measures the view without constraints and returns its natural height.
	 */
	public static int getViewHeight(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}
}
