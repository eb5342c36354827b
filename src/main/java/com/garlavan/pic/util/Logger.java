/*
 * Writes error messages to the Android log only when IS_OPEN is true, and since it is false both
 * overloads log nothing.
 */
package com.garlavan.pic.util;

import android.util.Log;

/**
 * 用于输出log
 * 
 */
public class Logger {
	public static final boolean IS_OPEN = false;
	private static final String TAG = "BreadTrip";

	public static void e(String log) {
		if (IS_OPEN) {
			e(TAG, log);
		}
	}

	public static void e(String tag, String log) {
		if (IS_OPEN) {
			StackTraceElement[] elements = new Throwable().getStackTrace();
			int current = 1;
			// Element 1 is the direct caller of this method, so through e(String) it is Logger
			// itself and the prefix shows Logger.java.
			StackTraceElement element = elements[current];
			Log.e(tag, element.getFileName() + "[" + element.getLineNumber()
					+ "]:" + log);
		}
	}
}
