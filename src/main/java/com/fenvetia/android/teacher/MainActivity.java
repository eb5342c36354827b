/*
 * Shows a splash screen, then hands page creation, lifecycle callbacks and key events to a
 * MainController built in onCreate. The splash picture is a cached ad image when the start-ad
 * config points to a file that exists under the app path; otherwise it is the bundled splash
 * drawable. Tapping the ad opens its link, and tapping the skip view asks the controller to move
 * on. The activity also keeps a one-flag "press again to exit" state, which page changes reset.
 */
package com.fenvetia.android.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.fenvetia.android.control.AppActivity;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.OnDialogListener;
import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.teacher.app.control.MainController;
import com.garlavan.android.R;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.startpic.StartPicManager;
import com.garlavan.mopen.startpic.model.AdConfigBean;
import com.garlavan.mopen.util.MD5Util;

import java.io.File;

/**
 * MainActivity 类名称：MainActivity
 * 
 * 
 */
public class MainActivity extends AppActivity implements OnClickListener {
	/** 控制器 */
	private MainController mMainController;
	/**
	 * Start-ad config read in initSplashView; it may stay null, but the ad view gets its click
	 * listener only in the branch where it is non-null.
	 */
	private AdConfigBean configInfo;
	/** 是否可以退出标识符 */
	private boolean isCanExit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_welcome);
		
		mMainController = new MainController(this);
		initSplashView();
	}

	private void initSplashView() {
		View ivPassView = findViewById(R.id.ivPassView);
		ivPassView.setOnClickListener(this);

		ImageView splashView = (ImageView) findViewById(R.id.img_welcome);
		StartPicManager manager = StartPicManager.getInstance();
		configInfo = manager.getConfigInfo().getStart();
		if (configInfo != null) {
			// The cached file is named by the MD5 of the picture URL, so the ad counts as
			// downloaded only if a regular file with that hashed name exists in the app directory.
			String picName = MD5Util.getMD5String(configInfo.getPicurl());
			File picFile = new File(MOpenManager.APP_PATH, picName);
			if (picFile.isFile()) {
				View ivAdView = findViewById(R.id.ivAdView);
				String imageFilePath = picFile.getAbsolutePath();
				Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, null);
				splashView.setImageBitmap(bitmap);
				ivAdView.setVisibility(View.VISIBLE);
				ivAdView.setOnClickListener(this);
			} else {
				splashView.setImageResource(R.drawable.splash);
			}
		} else {
			splashView.setImageResource(R.drawable.splash);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivAdView:
			String url = configInfo.getLink_content();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			startActivity(intent);
			break;
		case R.id.ivPassView:
			// Calls the same controller entry as onFinishedInit, but with flag 1 and 0L, where
			// that method passes its caller's flag and 3000L.
			mMainController.onResume(1, 0L);
			break;
		}
	}

	public PageObject createPage(int position) {
		return mMainController.createPage(position);
	}

	public int getAnimatorResId() {
		return R.id.animator;
	}

	public int getMainPosition() {
		return CConfigs.VIEW_POSITION_MAIN;
	}

	public int getOutPosition() {
		return Configs.VIEW_POSITION_NONE;
	}

	@Override
	public int getNonePositioin() {
		return Configs.VIEW_POSITION_NONE;
	}

	public void showProgressDialog(int style) {

	}

	public void hideProgressDialog() {

	}

	public void onFinishedInit(int flag) {
		mMainController.onResume(flag, 3000L);
	}

	@Override
	public void onResume() {// 加入mMainController的onResume()方法
		// The controller is resumed before the activity's own onResume, paused before onPause, and
		// destroyed after onDestroy.
		mMainController.onResume();
		super.onResume();
	}

	protected void onPause() {// 加入mMainController的onPause()方法
		mMainController.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMainController.onDestroy();
	}

	@Override
	public void onPageActivity() {
		isCanExit = false; // 当页面跳转时，重置“再按一次退出登录”
	}

	/**
	 * The first call shows the "again to exit" toast and returns false; a second call with no page
	 * change in between returns true. Example: back, back gives false then true; back, page
	 * change, back gives false twice.
	 */
	@Override
	public boolean canExit() {
		if (!isCanExit) {
			isCanExit = true;
			showAlert(R.string.toast_againto_exit);
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The controller sees each key first, and only keys it does not consume reach the default
		// handling.
		if (mMainController.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showDialog(int wc, int hc, String title, String msg, String succedBtnText, String cancleBtnText,
			OnDialogListener listener) {

	}

	@Override
	public void showDialog(String title, String msg, String succedBtnText, String cancleBtnText, OnDialogListener listener) {
		
	}

}
