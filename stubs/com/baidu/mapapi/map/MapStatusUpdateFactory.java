// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Builds map status updates.
 */
public final class MapStatusUpdateFactory {

	/** Moves the centre to the point and keeps the zoom level. */
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng);
	}
}
