// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * What the map shows: its centre and zoom level.
 */
public final class MapStatus {
	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {
		private float zoom = 12.0f;

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		/** The centre is the origin until a map status update moves it. */
		public MapStatus build() {
			return new MapStatus(new LatLng(0, 0), zoom);
		}
	}
}
