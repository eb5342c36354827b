package com.fenvetia.android.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.thirdsdk.location.LocationManager;
import com.fenvetia.android.thirdsdk.push.BaiduPushManager;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.CityBean;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.startpic.StartPicManager;

import java.util.ArrayList;

/**
 * The activity that hosts the pages. It does the start-up work and then calls onFinishedInit,
 * opens pages by position id in the animator view group, one shown at a time, and keeps them as a
 * back stack; back at the bottom page asks canExit.
 */
public abstract class AppBaseActivity extends FragmentActivity implements ActivityInterface {

	/** Open pages, the bottom one first */
	private ArrayList<PageObject> mPages = new ArrayList<PageObject>();
	private CityBean mChooseCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScreenSize();
		BasedataManager.getInstance().initBasedata(this);
		StartPicManager.getInstance().initStartPic(this,
				BaseApplication.getInstance().isStudentApp() ? Role.STUENDT.getValue() : Role.TEACHER.getValue());
		LocationManager.getInstance().initLocation(this);
		LocationManager.getInstance().start();
		LoginManager.getInstance().autoLogin(this, null);
		if (SettingUtil.getPushSwitch(this)) {
			BaiduPushManager.getInstance().start(this);
		}
		// Posted, so the subclass has finished its own onCreate when it is told.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				onFinishedInit(AppActivity.FLAG_INIT_NORMAL);
			}
		});
	}

	// Screen size, and the 16:9 picture sizes derived from its width
	private void initScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		CConfigs.WIDTH = dm.widthPixels;
		CConfigs.HEIGHT = dm.heightPixels;
		CConfigs.IMAGE_SLIDE_SIZE = new int[] { dm.widthPixels, dm.widthPixels * 9 / 16 };
		CConfigs.IMAGE_COVER_SIZE = new int[] { dm.widthPixels, dm.widthPixels * 9 / 16 };
		CConfigs.IMAGE_COVER_SMALL_SIZE = new int[] { dm.widthPixels / 4, dm.widthPixels / 4 * 9 / 16 };
		CConfigs.IMAGE_GALLERY_THUMBNAIL_SIZE = new int[] { dm.widthPixels / 4, dm.widthPixels / 4 };
	}

	/** Builds the page for a position id, or returns null when there is none. */
	public abstract PageObject createPage(int position);

	/** Id of the view group the pages are shown in, one at a time */
	public abstract int getAnimatorResId();

	/** Position of the first page, shown when start-up is done */
	public abstract int getMainPosition();

	/** Position handed to the bottom page when the app is left */
	public abstract int getOutPosition();

	public abstract int getNonePositioin();

	/** Called once the start-up work is done, with AppActivity's FLAG_INIT_ value. */
	public abstract void onFinishedInit(int flag);

	/** Called whenever another page comes on screen. */
	public abstract void onPageActivity();

	/** Asked on back at the bottom page; true leaves the app. */
	public abstract boolean canExit();

	/** The page on screen, or null before the first one opens. */
	public PageObject getCurrentPage() {
		return mPages.isEmpty() ? null : mPages.get(mPages.size() - 1);
	}

	@Override
	public void showPage(int fromPosition, int toPosition, FilterObj filter) {
		PageObject next = createPage(toPosition);
		if (next == null) {
			return;
		}
		PageObject current = getCurrentPage();
		BasePage page = next.getPage();
		page.setFilterObj(fromPosition, filter);
		if (current != null) {
			current.getPage().viewWillDisappear(next.getPosition());
		}
		page.viewWillAppear(fromPosition);
		mPages.add(next);
		hideSoftInput();
		display(next.getView());
		if (current != null) {
			current.getPage().viewDidDisappear(next.getPosition());
		}
		LocationManager.getInstance().registerListener(page);
		page.viewDidAppear(fromPosition, true);
		onPageActivity();
	}

	@Override
	public void showPrevious(FilterObj filter) {
		PageObject current = getCurrentPage();
		if (current == null) {
			return;
		}
		if (mPages.size() == 1) {
			if (canExit()) {
				current.getPage().viewWillDisappear(getOutPosition());
				finish();
			}
			return;
		}
		backTo(mPages.size() - 2, current.getPosition(), filter);
	}

	@Override
	public void showJumpPrevious(int fromPosition, int toPosition, FilterObj filter) {
		int index = mPages.size() - 2;
		while (index > 0 && mPages.get(index).getPosition() != toPosition) {
			index--;
		}
		if (index >= 0) {
			backTo(index, fromPosition, filter);
		}
	}

	// Closes every page above mPages[index] and shows that one again
	private void backTo(int index, int fromPosition, FilterObj filter) {
		PageObject current = getCurrentPage();
		PageObject target = mPages.get(index);
		current.getPage().viewWillDisappear(target.getPosition());
		target.getPage().setFilterObj(fromPosition, filter);
		target.getPage().viewWillAppear(fromPosition);
		hideSoftInput();
		display(target.getView());
		while (mPages.size() > index + 1) {
			PageObject closed = mPages.remove(mPages.size() - 1);
			getAnimator().removeView(closed.getView());
			if (closed == current) {
				closed.getPage().viewDidDisappear(target.getPosition());
			}
			closed.getPage().onDestroy();
		}
		target.getPage().onRestart();
		LocationManager.getInstance().registerListener(target.getPage());
		target.getPage().viewDidAppear(fromPosition, false);
		onPageActivity();
	}

	private ViewGroup getAnimator() {
		return (ViewGroup) findViewById(getAnimatorResId());
	}

	// Shows view and hides the other children of the animator, the splash among them
	private void display(View view) {
		ViewGroup animator = getAnimator();
		if (view.getParent() == null) {
			animator.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		for (int i = 0; i < animator.getChildCount(); i++) {
			View child = animator.getChildAt(i);
			child.setVisibility(child == view ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The city the user chose, else the supported city where the user is, else the first one.
	 */
	@Override
	public CityBean getChooseCity() {
		if (mChooseCity == null) {
			ArrayList<CityBean> cities = BasedataManager.getInstance().getSupport_city();
			String locCity = LocationManager.getInstance().getLocCity();
			for (CityBean city : cities) {
				if (city.getTitle() != null && locCity != null && locCity.startsWith(city.getTitle())) {
					return city;
				}
			}
			return cities.isEmpty() ? null : cities.get(0);
		}
		return mChooseCity;
	}

	@Override
	public void setChooseCity(CityBean city) {
		mChooseCity = city;
	}

	@Override
	public void hideSoftInput() {
		View focus = getCurrentFocus();
		hideSoftInput(focus != null ? focus : getWindow().getDecorView());
	}

	@Override
	public void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void showAlert(int resId) {
		ToastUtils.showShort(this, resId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PageObject current = getCurrentPage();
		if (current != null) {
			current.getPage().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationManager.getInstance().stop();
		for (int i = mPages.size() - 1; i >= 0; i--) {
			mPages.get(i).getPage().onDestroy();
		}
		mPages.clear();
	}
}
