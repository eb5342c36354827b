// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: keeps its status, overlays and listeners. Nothing is drawn; a tap on
 * the view is turned into a point through the Web Mercator projection around the centre.
 */
public class BaiduMap {
	private MapStatus mapStatus;
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private boolean myLocationEnabled;
	private OnMapClickListener clickListener;
	private OnMapLongClickListener longClickListener;

	BaiduMap(MapStatus status) {
		mapStatus = status != null ? status : new MapStatus.Builder().build();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	/** Removes every overlay. */
	public void clear() {
		overlays.clear();
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	/**
	 * Called by the view for a tap dx, dy pixels away from its centre.
	 */
	void onTap(float dx, float dy, boolean longPress) {
		double world = 256 * Math.pow(2, mapStatus.zoom);
		double lat = Math.toRadians(mapStatus.target.latitude);
		double x = (mapStatus.target.longitude + 180) / 360 * world + dx;
		double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world + dy;
		LatLng point = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))),
				x / world * 360 - 180);
		if (longPress && longClickListener != null) {
			longClickListener.onMapLongClick(point);
		} else if (!longPress && clickListener != null) {
			clickListener.onMapClick(point);
		}
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}
}
