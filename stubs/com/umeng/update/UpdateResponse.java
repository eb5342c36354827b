// Stand-in for the Umeng update SDK (not served by any registry), with only the members the project calls.
package com.umeng.update;

/**
 * Answer of an update check: hasUpdate says whether a newer version is out.
 */
public class UpdateResponse {
	public final boolean hasUpdate;

	UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
