// Stand-in for the Baidu location SDK (not served by any registry), with only the members the project calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's locator. Its position is the system property "baidu.location", as
 * "latitude,longitude"; start delivers one fix to the registered listeners on the main thread,
 * with loc type TypeCriteriaException when the property is unset or unreadable.
 */
public final class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = read(System.getProperty("baidu.location"));
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.post(deliver);
	}

	public void stop() {
		handler.removeCallbacks(deliver);
	}

	private static BDLocation read(String setting) {
		String[] parts = setting == null ? new String[0] : setting.split(",");
		if (parts.length == 2) {
			try {
				return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(parts[0].trim()),
						Double.parseDouble(parts[1].trim()));
			} catch (NumberFormatException e) {
				// falls through to a failed fix
			}
		}
		return new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
	}
}
