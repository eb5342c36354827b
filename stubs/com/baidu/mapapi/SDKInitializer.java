// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Start-up hook of the map SDK. The stand-in map needs no engine, so there is nothing to set up.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
