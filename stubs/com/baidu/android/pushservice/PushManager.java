// Stand-in for the Baidu push SDK (not served by any registry), with only the members the project calls.
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Push service switch. No push server can be had, so it only keeps whether push work runs and
 * with which api key.
 */
public class PushManager {
	private static boolean started;
	private static String apiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		started = true;
		PushManager.apiKey = apiKey;
	}

	public static void stopWork(Context context) {
		started = false;
	}

	public static boolean isPushEnabled(Context context) {
		return started;
	}
}
