package com.fenvetia.android.frame;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the controllers in mList: each page is its controller's fragment, added once
 * under the name makeFragmentName gives it, then detached and attached again as the pager moves.
 */
public class FrameViewControllerPagerAdapter extends PagerAdapter {

	protected List<FrameViewControllerPagerModel> mList = new ArrayList<FrameViewControllerPagerModel>();

	private final FragmentManager mFragmentManager;
	private FragmentTransaction mCurTransaction;
	private Fragment mCurrentPrimaryItem;
	/** Pagers nest in one fragment manager: an inner pager's transaction runs in the outer run */
	private static boolean sExecuting;

	public FrameViewControllerPagerAdapter(FragmentManager fm) {
		mFragmentManager = fm;
	}

	/**
	 * The controller at position, given its model's message.
	 */
	public FrameViewController getItem(int position) {
		FrameViewControllerPagerModel model = mList.get(position);
		if (model.Params != null) {
			model.ControllerId.setMessage(model.Params);
		}
		return model.ControllerId;
	}

	public FrameViewControllerPagerModel getItemByPosition(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * A page's fragment tag; by the controller's class, so pages keep their fragment when others
	 * are removed before them.
	 */
	protected String makeFragmentName(int viewId, int position) {
		return "android:switcher:" + viewId + ":" + mList.get(position).ControllerId.getClass().getName();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		String name = makeFragmentName(container.getId(), position);
		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			mCurTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			mCurTransaction.add(container.getId(), fragment, name);
		}
		if (fragment != mCurrentPrimaryItem) {
			fragment.setMenuVisibility(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		mCurTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != mCurrentPrimaryItem) {
			if (mCurrentPrimaryItem != null) {
				mCurrentPrimaryItem.setMenuVisibility(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
			}
			mCurrentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mCurTransaction != null) {
			mCurTransaction.commitAllowingStateLoss();
			mCurTransaction = null;
			if (!sExecuting) {
				sExecuting = true;
				try {
					mFragmentManager.executePendingTransactions();
				} finally {
					sExecuting = false;
				}
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
