// Stand-in for the Baidu location SDK (not served by any registry), with only the members the project calls.
package com.baidu.location;

/**
 * How a LocationClient locates: mode, coordinate system and interval between requests.
 */
public class LocationClientOption {
	LocationMode locationMode;
	String coorType;
	int scanSpan;

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
