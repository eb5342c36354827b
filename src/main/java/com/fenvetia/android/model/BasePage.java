package com.fenvetia.android.model;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;

import com.fenvetia.android.app.view.wrapper.ViewErrorWrapper;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.listener.OnShowErrorViewListener;
import com.fenvetia.android.thirdsdk.location.LocationManager;
import com.fenvetia.android.tools.ToastUtils;

/**
 * Base of the pages the activity shows one above the other. The activity calls the life-cycle
 * methods below; failures show in the page's error layout when it has one.
 */
public abstract class BasePage implements OnShowErrorViewListener, LocationManager.LocationListener {

	private Context mContext;
	private ActivityInterface mAif;
	private ViewErrorWrapper mErrorWrapper;

	public BasePage(Context context, View view, ActivityInterface aif) {
		mContext = context;
		mAif = aif;
		mErrorWrapper = new ViewErrorWrapper(context, view);
	}

	public Context getContext() {
		return mContext;
	}

	public ActivityInterface getActivityInterface() {
		return mAif;
	}

	/**
	 * The page's position id; pages that are never opened from another page keep none.
	 */
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_NONE;
	}

	/**
	 * Receives what the page at position from handed over, on opening and on coming back; filter
	 * may be null.
	 */
	public void setFilterObj(int from, FilterObj filter) {
	}

	public void goBack() {
		mAif.showPrevious(null);
	}

	/**
	 * Returns true when the page has handled the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void viewWillAppear(int from) {
	}

	/**
	 * firstAppear is true when the page was just built, false when it is shown again.
	 */
	public void viewDidAppear(int from, boolean firstAppear) {
	}

	public void viewWillDisappear(int to) {
	}

	public void viewDidDisappear(int to) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Called when the page is shown again after the page above it closed.
	 */
	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void showErrorView(String info) {
		if (mErrorWrapper.isHaveErrorLayout()) {
			if (mErrorWrapper.getInfoView() != null) {
				mErrorWrapper.getInfoView().setText(info);
			}
			mErrorWrapper.show();
		} else {
			ToastUtils.showShort(mContext, info);
		}
	}

	@Override
	public void showErrorView(int id) {
		showErrorView(mContext.getString(id));
	}

	@Override
	public void showSuccessTip(String info) {
		ToastUtils.showShort(mContext, info);
	}

	@Override
	public void showSuccessTip(int id) {
		ToastUtils.showShort(mContext, id);
	}
}
