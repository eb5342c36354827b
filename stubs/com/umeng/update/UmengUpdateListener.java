// Stand-in for the Umeng update SDK (not served by any registry), with only the members the project calls.
package com.umeng.update;

/**
 * Receives the answer of an update check.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
