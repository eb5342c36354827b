package com.garlavan.frame.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class SystemUtil {
	/**
	 * dp to pixels on the context's screen, rounded.
	 */
	public static int toPixel(float dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
