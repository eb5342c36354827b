// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * A point whose address is wanted.
 */
public final class ReverseGeoCodeOption {
	LatLng location;

	public ReverseGeoCodeOption location(LatLng location) {
		this.location = location;
		return this;
	}
}
