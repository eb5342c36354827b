// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.map;

/**
 * The picture of a marker, named by its drawable resource id.
 */
public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
