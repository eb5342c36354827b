/*
 * A map screen for choosing a position. The user can type an address, which is geocoded within the
 * current location city, or tap, long-press or tap a point of interest on the map, which is
 * reverse-geocoded. Both GeoCoder callbacks redraw a single marker, centre the map and store the
 * result in the shared fields address, lat and lon. setFilterObj seeds those fields and the marker
 * from the caller's FilterObj, and OK sends them back through showPrevious. goBack releases the
 * MapView and GeoCoder before returning.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.thirdsdk.location.LocationManager;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.StringUtil;
import com.garlavan.android.R;
import com.garlavan.frame.util.LogManager;

import java.util.ArrayList;

public class MinePositionPage extends BasePage  implements OnClickListener, OnGetGeoCoderResultListener{
	private Context mContext;
    private ActivityInterface mAif;
    
    private CustomTitle title;
    private EditText etMyAddress;
    /**
     * Created in initView and destroyed in goBack; its results arrive through this page's
     * onGetGeoCodeResult and onGetReverseGeoCodeResult.
     */
    private GeoCoder mSearch = null;
    private Button btnOK;
    
    private BaiduMap mBaiduMap;
    private MapView mMapView ;
    /**
     * lat, lon and address hold the last chosen position. setFilterObj and both geocoder callbacks
     * write them, and onClick reads them.
     */
    private double lat;
    private double lon;
    private String address;
    
	/**
	 * @param context 上下文
	 * @param rootview 根view
	 * @param aif 标题页面切换接口对象
	 */
	public MinePositionPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);

		mContext = context;
		mAif = aif;

		initView(rootview);
	}

	private void initView(View v1) {
		title = (CustomTitle) v1.findViewById(R.id.commonTitle);
		title.setTitleTxt(R.string.my_position);
		title.getTitleImgBtn().setVisibility(View.GONE);
		etMyAddress = (EditText) v1.findViewById(R.id.etMyAddress);
		etMyAddress.addTextChangedListener(mTextWatcher);
		btnOK = (Button) v1.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		
		FrameLayout flMapArea = (FrameLayout)v1.findViewById(R.id.flMapArea);
		
		// The map is built in code at zoom 17 and added to flMapArea instead of coming from the
		// layout.
		MapStatus bs = new MapStatus.Builder().zoom(17.0f).build();
		BaiduMapOptions mapOptions=new BaiduMapOptions();
		mapOptions.mapStatus(bs);
		
		mMapView = new MapView(mContext,mapOptions);
		flMapArea.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		//开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 初始化搜索模块，注册搜索事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		
		
		// One descriptor is shared by all three map listeners below.
		final BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		// 地图点击事件处理
		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
			/**
			 * 地图单击事件回调函数
			 * 
			 * @param point
			 *            点击的地理坐标
			 */
			public void onMapClick(LatLng point) {
				// A tap only starts a reverse geocode; the marker the user sees is drawn in
				// onGetReverseGeoCodeResult once the search returns.
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(point));
				// Clearing right away removes the old marker while the search is still running.
				mBaiduMap.clear();
				new MarkerOptions().position(point).icon(bd).zIndex(9)
						.draggable(true);
			}

			/**
			 * 地图内 Poi 单击事件回调函数
			 * 
			 * @param poi
			 *            点击的 poi 信息
			 */
			public boolean onMapPoiClick(MapPoi poi) {
				// Handled like a plain tap, using the point of interest's position; returning true
				// marks the click as consumed.
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(poi.getPosition()));
				mBaiduMap.clear();
				new MarkerOptions().position(poi.getPosition()).icon(bd).zIndex(9)
						.draggable(true);
				return true;
			}

		});
		// 地图长按事件监听
		mBaiduMap.setOnMapLongClickListener(new OnMapLongClickListener() {
			/**
			 * 地图长按事件监听回调函数
			 * 
			 * @param point
			 *            长按的地理坐标
			 */
			public void onMapLongClick(LatLng point) {
				// A long press is handled exactly like a tap.
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(point));
				mBaiduMap.clear();
				new MarkerOptions().position(point).icon(bd).zIndex(9)
						.draggable(true);
			}
		});
		
	}
	
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String address = s.toString();
			if (LogManager.isOpen())
				LogManager.i("当前输入地址为"+address);
			// Each edit that leaves non-empty text starts a forward geocode limited to the city
			// that LocationManager reports. Clearing the field starts none and leaves address, lat
			// and lon as they were.
			if (!TextUtils.isEmpty(address)) { // GeoCoder模块搜索地址
				mSearch.geocode(new GeoCodeOption().city(LocationManager.getInstance().getLocCity())
						.address(s.toString().trim()));
			}
		}
	};
	
	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MY_POSITION;
	}

	@Override
	public void goBack() {
		// The map view and the geocoder are released before navigating back, and onKeyDown routes
		// every key here as well.
		mMapView.onDestroy();
		mSearch.destroy();
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	
	@Override
	public void setFilterObj(int toPosition ,FilterObj filter) {
		super.setFilterObj(toPosition, filter);
		// The objs list is read by position: 0 is the address, 1 the latitude and 2 the longitude,
		// so it needs at least three entries.
		if (filter != null) {
			ArrayList<Object> objs = filter.getObjs();
			address = String.valueOf(objs.get(0));
			if (!TextUtils.isEmpty(address)) {
				// setText fires mTextWatcher, so a non-empty address also starts a forward geocode
				// whose result can later replace lat and lon.
				etMyAddress.setText(address);
			} else {
				etMyAddress.setText(LocationManager.getInstance().getMyAddress());
			}
				String latStr = String.valueOf(objs.get(1));
				String lonStr = String.valueOf(objs.get(2));
			if (!StringUtil.isNullOrEmptyOrSpace(latStr)
					&&!StringUtil.isNullOrEmptyOrSpace(lonStr)) {
				// parseDouble throws NumberFormatException for text that is not a number, such as
				// "abc".
				lat = Double.parseDouble(latStr);
				lon = Double.parseDouble(lonStr);
			}else {
				// Blank coordinates fall back to the device position from LocationManager.
				Location myPos = LocationManager.getInstance().getMyPos();
				lat = myPos.getLatitude();
				lon = myPos.getLongitude();
			}
			// Clears the map, places one marker at (lat, lon) and centres there.
			mBaiduMap.clear();
			LatLng latLngPoint = new LatLng(lat,lon);
	        OverlayOptions option = new MarkerOptions().position(latLngPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
	        mBaiduMap.addOverlay(option);
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLngPoint));

		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.btnOK:
			FilterObj filter = new FilterObj<>();
			ArrayList<Object> objs = new ArrayList<>();
			// With an address the result is [address, lat, lon]; without one it holds only the
			// trimmed field text, so the list size tells the caller which case applies.
			if (!TextUtils.isEmpty(address)) {
				objs.add(address);
				objs.add(lat);
				objs.add(lon);
			} else {
				// 地址为空时只返回输入框中的地址
				objs.add(EditTextUtil.getTrimText(etMyAddress));
			}
			filter.setObjs(objs);
			mAif.showPrevious(filter);
			break;
		}
	}

	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error shows a toast and leaves the current marker and fields
        // untouched.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        	Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        	return;
        }
        mBaiduMap.clear(); 
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));//根据地址添加图标
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));//移动到该位置
        
        
        // address, lat and lon are overwritten together, so OK returns values from the same
        // search.
        address = result.getAddress();
        lat = result.getLocation().latitude;
        lon = result.getLocation().longitude;
		// The coordinate toast and the log entry appear only while LogManager logging is on.
		if (LogManager.isOpen()) {
			String strInfo = String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude)
					+result.getAddress();
			Toast.makeText(mContext, strInfo, Toast.LENGTH_LONG).show();
			LogManager.i(strInfo);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
        	// Uses the same marker and centring as forward geocoding, but at the reverse-geocoded
        	// location.
        	mBaiduMap.clear(); 
	        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
	                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
	        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	        
	        // mTextWatcher is detached while the text is set, so no forward geocode of this address
	        // starts and the tapped position is kept.
	        etMyAddress.removeTextChangedListener(mTextWatcher);
	        etMyAddress.setText(result.getAddress());
	        etMyAddress.addTextChangedListener(mTextWatcher);
	        // The stored address is the same reverse-geocoded text now shown in the field.
	        address = result.getAddress();
	        
	        lat = result.getLocation().latitude;
	        lon = result.getLocation().longitude;
		
		if (LogManager.isOpen()) {
			String strInfo = String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude)
					+result.getAddress();
			Toast.makeText(mContext, strInfo, Toast.LENGTH_LONG).show();
			LogManager.i(strInfo);
		}
	}
	
}
