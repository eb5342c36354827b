package com.fenvetia.android.tools.log;

import android.util.Log;

/**
 * Uncaught-exception handler for the app: logs the crash with its thread and stack trace, then
 * hands it to the handler that was set before, so the process ends as usual.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "ExceptionHandler";

	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	private ExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		mDefaultHandler = defaultHandler;
	}

	/**
	 * Installs the handler once; a second call keeps the one already set.
	 */
	public static void registerUncaughtExceptionHandler() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof ExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(current));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
