/*
 * Measures the distance from the stored or given position to a point given as latitude and
 * longitude strings, using the map SDK's DistanceUtil. It returns -1 when either string is empty
 * or the position has a non-positive coordinate.
 */
package com.fenvetia.android.thirdsdk.location;

import android.location.Location;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * <p>类功能说明: 根据经纬度计算距离</p>
 *
 **/
public class LocationTools {
	public static final double distance(String lat, String lng){
		// Uses the singleton's current position, which is the default one until a GPS fix arrives.
		Location myPos = LocationManager.getInstance().getMyPos();
		
		return distance(myPos, lat, lng);
	}
	
	public static final double distance(Location myPos, String lat, String lng){
		double dis = -1;
		if (TextUtils.isEmpty(lat)) {
			return dis;
		}
		if (TextUtils.isEmpty(lng)) {
			return dis;
		}
		// Zero or negative coordinates on the starting point count as no position and give -1.
		if (myPos.getLongitude() <= 0 || myPos.getLatitude() <= 0) {
			return dis;
		}

		LatLng pt1 = new LatLng(myPos.getLatitude(), myPos.getLongitude());
		// Non-numeric strings make parseDouble throw NumberFormatException instead of returning
		// -1.
		LatLng pt2 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

		dis = DistanceUtil.getDistance(pt1, pt2);
		
		return dis;
	}
}
