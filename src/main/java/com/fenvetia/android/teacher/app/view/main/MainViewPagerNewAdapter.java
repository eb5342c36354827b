/*
 * Pager adapter over FrameViewControllerPagerModel entries for find, private order, class order
 * and mine, in that order. The controllers are created once in the constructor and also stored by
 * MainItemType in itemMaps, so lookup by type keeps working after the private-order entry is taken
 * out of mList. setPrivateTeacherStyle removes that one remembered entry or puts it back at
 * position 1. getItemPosition returns POSITION_NONE so that, after notifyDataSetChanged, the pager
 * re-creates its pages and shows the changed list.
 */
package com.fenvetia.android.teacher.app.view.main;

import android.support.v4.app.FragmentManager;

import com.fenvetia.android.app.constant.MainItemType;
import com.fenvetia.android.app.view.main.fragment.MainMineFragment;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.fenvetia.android.teacher.app.view.main.fragment.MainClassOrderFragment;
import com.fenvetia.android.teacher.app.view.main.fragment.MainFindFragment;
import com.fenvetia.android.teacher.app.view.main.fragment.MainPrivateOrderFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MainViewPagerNewAdapter extends FrameViewControllerPagerAdapter{

	private boolean isPrivateStyle = true; //默认是私教类型；
	/**
	 * Keeps the private-order entry so the same instance can be put back after removal.
	 */
	private FrameViewControllerPagerModel mRemoveItem;
	private HashMap<MainItemType, FrameViewController> itemMaps = new HashMap<>();

	private int mViewPosition;
	
	public MainViewPagerNewAdapter(FragmentManager fm , int currViewPosition) {
		super(fm);
		// The view position has to be set before getAllData, because each getInstance call
		// receives it.
		mViewPosition = currViewPosition;
		// getAllData also fills itemMaps as a side effect, and it is called only here.
		mList = getAllData();
	}

	public FrameViewController getFragmentByIndex(int index){
		// The index is a position in the current mList, so once private order is removed, index 1
		// is class order.
		return mList.get(index).ControllerId;
	}

	public List<FrameViewControllerPagerModel> getAllData() {
		List<FrameViewControllerPagerModel> list = new LinkedList<>();
		FrameViewControllerPagerModel findItem = new FrameViewControllerPagerModel();
		findItem.ControllerId = MainFindFragment.getInstance(mViewPosition);
		list.add(findItem);
		itemMaps.put(MainItemType.FIND,findItem.ControllerId);
		FrameViewControllerPagerModel privateOrderItem = new FrameViewControllerPagerModel();
		privateOrderItem.ControllerId = MainPrivateOrderFragment.getInstance(mViewPosition);
		list.add(privateOrderItem);
		mRemoveItem = privateOrderItem;
		itemMaps.put(MainItemType.ONE_ORDER,privateOrderItem.ControllerId);
		FrameViewControllerPagerModel classOrderItem = new FrameViewControllerPagerModel();
		classOrderItem.ControllerId = MainClassOrderFragment.getInstance(mViewPosition);
		list.add(classOrderItem);
		itemMaps.put(MainItemType.CLASS_ORDER,classOrderItem.ControllerId);
		FrameViewControllerPagerModel mineItem = new FrameViewControllerPagerModel();
		mineItem.ControllerId = MainMineFragment.getInstance(mViewPosition);
		list.add(mineItem);
		itemMaps.put(MainItemType.MINE,mineItem.ControllerId);
		return list;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE reports every item as gone, so the ViewPager rebuilds all pages on each
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	public FrameViewController getFragmentByType(MainItemType type){
		return itemMaps.get(type);
	}

	public void setPrivateTeacherStyle(boolean isPrivate){
		isPrivateStyle = isPrivate;
		if(isPrivateStyle){
			// The contains checks stop the entry from being inserted twice, or removed twice, when
			// the same flag is set again.
			if(!mList.contains(mRemoveItem)){
				mList.add(1, mRemoveItem);
			}
		}else{
			if(mList.contains(mRemoveItem)){
				mList.remove(mRemoveItem);
			}
		}
	}
	
}
