/*
 * Shows a web page inside the app. setFilterObj takes the link and title from the bundle, loads
 * the link into the WebView and sets the title. The WebView client shows the loading view from the
 * start of each page load until it finishes. Back first steps through the WebView's own history
 * and closes the page only when none is left. onDestroy releases the WebView before the base page
 * is torn down.
 */
package com.fenvetia.android.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.data.BundleParam;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;

/**
 * Web page: loads the link handed over in the bundle ("webUrl") under the title given with it.
 */
public class WebViewPage extends BasePage {

	private ActivityInterface mAif;
	private CustomTitle mTitleView;
	private WebView mWebView;
	private View mLoadingView;

	public WebViewPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		mAif = aif;
		mTitleView = (CustomTitle) view.findViewById(R.id.commonTitle);
		mLoadingView = view.findViewById(R.id.loadingView);
		mWebView = (WebView) view.findViewById(R.id.webView);
		// JavaScript is turned on for every page loaded here, including links followed from the
		// first one.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Runs for every load, including links followed inside the page, so the loading
				// view comes back each time.
				mLoadingView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mLoadingView.setVisibility(View.GONE);
			}
		});
	}

	public CustomTitle getmTitleView() {
		return mTitleView;
	}

	@Override
	public void setFilterObj(int from, FilterObj filter) {
		super.setFilterObj(from, filter);
		// Coming back from a page opened here hands no filter, and the loaded page stays.
		if (filter != null && filter.getBundle().getString(BundleParam.WEB_URL) != null) {
			mTitleView.setTitleTxt(filter.getBundle().getString(BundleParam.TITLE));
			mWebView.loadUrl(filter.getBundle().getString(BundleParam.WEB_URL));
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_WEB_VIEW;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the web history first, then closes the page.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			goBack();
		}
		// The key is reported as handled whichever branch ran.
		return true;
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before the base page's own teardown runs.
		mWebView.destroy();
		super.onDestroy();
	}
}
