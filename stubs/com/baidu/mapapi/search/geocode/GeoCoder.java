// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Address and point lookups, answered on the main thread. With no geocoding service at hand, a
 * point's address is its coordinates as "latitude,longitude", and only such an address is found
 * again; any other address is not found.
 */
public class GeoCoder {
	private static final Pattern COORDINATES = Pattern
			.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		Matcher m = COORDINATES.matcher(option.address == null ? "" : option.address);
		if (m.matches()) {
			double lat = Double.parseDouble(m.group(1));
			double lon = Double.parseDouble(m.group(2));
			if (Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
				result.location = new LatLng(lat, lon);
				result.address = option.address;
				result.error = SearchResult.ERRORNO.NO_ERROR;
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		result.address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude,
				option.location.longitude);
		result.error = SearchResult.ERRORNO.NO_ERROR;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}

	/** Drops the listener and every answer not yet delivered. */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
