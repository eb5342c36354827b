// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A plain view that hosts a BaiduMap and passes taps and long presses on to it. It draws no map.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map;
	private final GestureDetector detector;
	private boolean destroyed;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		map = new BaiduMap(options != null ? options.mapStatus : null);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				tap(e, false);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				tap(e, true);
			}
		});
	}

	public BaiduMap getMap() {
		return map;
	}

	/** After this the view no longer passes taps to the map. */
	public void onDestroy() {
		destroyed = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !destroyed && detector.onTouchEvent(event);
	}

	private void tap(MotionEvent e, boolean longPress) {
		map.onTap(e.getX() - getWidth() / 2f, e.getY() - getHeight() / 2f, longPress);
	}
}
