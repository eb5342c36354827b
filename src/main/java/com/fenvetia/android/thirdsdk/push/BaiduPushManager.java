/*
 * Holds one lazily created instance that starts and stops Baidu push work, passing as the key
 * whatever Utils.getMetaValue returns for "api_key".
 */
package com.fenvetia.android.thirdsdk.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;

public final class BaiduPushManager {

	/**
	 * The holder class is initialised on the first getInstance call, so the instance is built once
	 * and only when first needed.
	 */
	private static final class InstanceHolder {
		private static final BaiduPushManager INSTANCE = new BaiduPushManager();
	}

	public static BaiduPushManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public void start(Context context) {
		PushManager.startWork(context,
				0,
				Utils.getMetaValue(context, "api_key"));
	}

	public void stop(Context context) {
		PushManager.stopWork(context);
	}

}
