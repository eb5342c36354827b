// Stand-in for the Baidu location SDK (not served by any registry), with only the members the project calls.
package com.baidu.location;

/**
 * A location fix: its point and its loc type, which says whether a fix was had.
 */
public class BDLocation {
	/** A fix was had. */
	public static final int TypeGpsLocation = 61;
	/** No fix could be had. */
	public static final int TypeCriteriaException = 62;

	private final int locType;
	private final double latitude;
	private final double longitude;

	BDLocation(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
