/*
 * Keeps one shared last-known position as an android Location and updates it from the location
 * SDK. The singleton starts with fixed default coordinates and a Bundle holding default city and
 * address strings, so getters work before any fix arrives. initLocation must be called before
 * start or stop; it builds the client, registers MyLocationListener and applies high-accuracy
 * mode, gcj02 coordinates and a 1000 ms interval. Only GPS fixes replace myPos, and each
 * replacement reuses the old extras Bundle, so the city and address persist. The single registered
 * LocationListener is then told about the new fix.
 */
package com.fenvetia.android.thirdsdk.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager {
	private final String PARAM_CITY = "city";
	private final String PARAM_ADDRESS = "address";

	/**
	 * 定位SDK的核心类
	 */
	private LocationClient mLocationClient;
	/**
	 * 实现定位回调
	 */
	public MyLocationListener mMyLocationListener;
	/** 回调定位结果 **/
	private LocationListener mListener;

	private double[] latlon = new double[] { 36.058394, 103.848554 };

	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";
	private String defaultCity = "兰州";
	private String defaultAddress = "东方红广场";

	private Location myPos;

	private LocationManager() {
		myPos = new Location("baidu");
		myPos.setLatitude(latlon[0]);
		myPos.setLongitude(latlon[1]);
		Bundle bundle = new Bundle();
		// The extras Bundle must exist because getLocCity, getMyAddress and each GPS update read
		// or reuse it.
		myPos.setExtras(bundle);

		myPos.getExtras().putString(PARAM_CITY, defaultCity);
		myPos.getExtras().putString(PARAM_ADDRESS, defaultAddress);
	}

	/**
	 * The holder idiom creates the instance on the first getInstance call, and the JVM's class
	 * initialization makes that creation happen once even across threads.
	 */
	private static class IntanceHolder {
		private static final LocationManager INSTANCE = new LocationManager();
	}

	/**
	 * LocationManager 的单例
	 */
	public static final LocationManager getInstance() {
		return IntanceHolder.INSTANCE;
	}

	public void initLocation(Context context) {
		mLocationClient = new LocationClient(context);
		mMyLocationListener = new MyLocationListener();
		// 注册监听函数
		mLocationClient.registerLocationListener(mMyLocationListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);// 设置定位模式 可选三种：Hight_Accuracy、Device_Sensors、Battery_Saving
		option.setCoorType(tempcoor);// 设置返回的定位结果坐标系
		int span = 1000;
		option.setScanSpan(span);// 设置发起定位请求的间隔需要大于等于1000ms才是有效的
		mLocationClient.setLocOption(option);
	}

	public void registerListener(LocationListener l) {
		// Only one listener is held; a new one replaces the old, and null stops notifications.
		mListener = l;
	}

	public Location getMyPos() {
		// Returns the stored object itself, extras included, so callers see the same instance the
		// listener later replaces.
		return myPos;
	}

	/**
	 * 获取上次的地理位置
	 * 
	 * @return
	 */
	public Location getLastLocation() {
		// Copies only latitude and longitude into a new Location; the city and address extras are
		// not carried over.
		Location loc = new Location("baidu");
		loc.setLongitude(myPos.getLongitude());
		loc.setLatitude(myPos.getLatitude());
		return loc;
	}

	public void setMyPos(Location myPos) {
		// getLocCity and getMyAddress read this object's extras, so the Location passed in needs
		// an extras Bundle.
		this.myPos = myPos;
	}

	public String getLocCity() {
		return myPos.getExtras().getString(PARAM_CITY);
	}

	public String getMyAddress() {
		return myPos.getExtras().getString(PARAM_ADDRESS);
	}

	public void logMsg(String str) {
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Any non-GPS fix type is ignored, leaving the previous position, default or earlier
			// GPS fix, in place.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				Location loc = new Location("baidu");
				loc.setLatitude(location.getLatitude());
				loc.setLongitude(location.getLongitude());
				// The same Bundle object moves to the new Location, keeping the city and address
				// from the previous position.
				loc.setExtras(myPos.getExtras());
				setMyPos(loc);
				if (mListener != null) {
					mListener.onLocationChanged(loc);
				}
			}
		}
	}

	public void start() {
		// mLocationClient is only set by initLocation, so calling this first throws
		// NullPointerException.
		mLocationClient.start();
	}

	public void stop() {
		mLocationClient.stop();
	}

	public interface LocationListener {
		void onLocationChanged(Location loc);
	}
}
