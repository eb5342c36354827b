// Stand-in for the Umeng update SDK (not served by any registry), with only the members the project calls.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Update check. No update server can be had, so every check answers "no update", on the main
 * thread, to the listener set when the answer arrives.
 */
public class UmengUpdateAgent {
	/** Update status meaning no newer version. */
	private static final int STATUS_NO = 1;

	private static UmengUpdateListener listener;

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(STATUS_NO, new UpdateResponse(false));
				}
			}
		});
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}
}
