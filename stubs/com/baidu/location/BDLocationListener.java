// Stand-in for the Baidu location SDK (not served by any registry), with only the members the project calls.
package com.baidu.location;

/**
 * Receives the fixes of a LocationClient.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
