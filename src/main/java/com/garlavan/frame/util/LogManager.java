package com.garlavan.frame.util;

import android.util.Log;

/**
 * App log on the "garlavan" tag; isOpen, the debug switch, is on only when that tag's log level is
 * raised to DEBUG (setprop log.tag.garlavan DEBUG), so it is off by default.
 */
public class LogManager {
	private static final String TAG = "garlavan";

	public static boolean isOpen() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
