package com.garlavan.frame.util;

import android.util.Log;

/**
 * App log on the "garlavan" tag; isOpen follows that tag's loggable level (INFO by default).
 */
public class LogManager {
	private static final String TAG = "garlavan";

	public static boolean isOpen() {
		return Log.isLoggable(TAG, Log.INFO);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
