package com.fenvetia.android.teacher.app.control;

import android.os.Handler;
import android.view.KeyEvent;

import com.fenvetia.android.control.AppBaseActivity;
import com.fenvetia.android.model.PageObject;

/**
 * Builds the pages of the teacher app through PageManager, opens the main page after the splash
 * and passes the activity's life-cycle and keys on to the page on screen.
 */
public class MainController {

	private AppBaseActivity mActivity;
	private PageManager mPageManager;
	private Handler mHandler = new Handler();

	private Runnable mShowMainPage = new Runnable() {
		@Override
		public void run() {
			if (mActivity.getCurrentPage() == null) {
				mActivity.showPage(mActivity.getNonePositioin(), mActivity.getMainPosition(), null);
			}
		}
	};

	public MainController(AppBaseActivity activity) {
		mActivity = activity;
		mPageManager = new PageManager(activity, activity);
	}

	public PageObject createPage(int position) {
		return mPageManager.createPage(position);
	}

	/**
	 * Opens the main page after delay ms, unless it is open already; a later call replaces a
	 * pending one.
	 */
	public void onResume(int flag, long delay) {
		mHandler.removeCallbacks(mShowMainPage);
		mHandler.postDelayed(mShowMainPage, delay);
	}

	public void onResume() {
		PageObject current = mActivity.getCurrentPage();
		if (current != null) {
			current.getPage().onResume();
		}
	}

	public void onPause() {
		PageObject current = mActivity.getCurrentPage();
		if (current != null) {
			current.getPage().onPause();
		}
	}

	public void onDestroy() {
		mHandler.removeCallbacks(mShowMainPage);
	}

	/**
	 * The page on screen gets the back key first; back it does not handle goes back a page. Other
	 * keys keep their normal action.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PageObject current = mActivity.getCurrentPage();
		if (current == null) {
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && current.getPage().onKeyDown(keyCode, event)) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			current.getPage().goBack();
			return true;
		}
		return false;
	}
}
