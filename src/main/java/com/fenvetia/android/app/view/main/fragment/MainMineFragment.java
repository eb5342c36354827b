package com.fenvetia.android.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.mine.adapter.MainMineAdapter;
import com.fenvetia.android.bean.MainMineItem;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.tools.SettingUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.checkinfo.CheckInfoManager;
import com.garlavan.mopen.checkinfo.model.CheckInfoBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

/**
 * The "mine" tab of the main page: the user's head (a login prompt when logged out) above the
 * entries of a private teacher or an agency, the identity check state on its row.
 */
public class MainMineFragment extends FrameViewController {

	private static final String VIEW_POSITION = "view_position";

	public static MainMineFragment getInstance(int currViewPosition) {
		MainMineFragment f = new MainMineFragment();
		Bundle b = new Bundle();
		b.putInt(VIEW_POSITION, currViewPosition);
		f.setArguments(b);
		return f;
	}

	private int mViewPosition;
	private ActivityInterface mAif;
	private ListView mListView;
	private MainMineAdapter mAdapter;
	private ImageView mineHeadImg;
	private TextView mineHeadName;
	private TextView mineHeadID;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ActivityInterface) {
			mAif = (ActivityInterface) activity;
		}
		if (getArguments() != null) {
			mViewPosition = getArguments().getInt(VIEW_POSITION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
		View view = inflater.inflate(R.layout.view_fragment_listview, null);
		mListView = (ListView) view.findViewById(R.id.lv_more_resource);
		View head = inflater.inflate(R.layout.view_main_mine_head, mListView, false);
		mineHeadImg = (ImageView) head.findViewById(R.id.mineHeadImg);
		mineHeadName = (TextView) head.findViewById(R.id.mineHeadName);
		mineHeadID = (TextView) head.findViewById(R.id.mineHeadID);
		mListView.addHeaderView(head);
		mListView.setOnItemClickListener(this);
		return view;
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		refreshState();
	}

	/**
	 * Shows who is logged in and the entries of the current teacher style.
	 */
	public void refreshState() {
		// Called by the main page also while this tab's view is not built yet
		if (mListView == null) {
			return;
		}
		UserInfoBean user = LoginManager.getInstance().isLogin() ? LoginManager.getInstance().getmCurrentUserInfo() : null;
		if (user != null) {
			ImageLoaderController.getInstance().displayMainPageHeader(user.getUser_pic(), mineHeadImg, user.getSex());
			mineHeadName.setText(user.getDisplayName());
			mineHeadID.setText(String.format("ID:%s", user.getSys_id()));
		} else {
			mineHeadImg.setImageResource(R.drawable.ic_default_header_man);
			mineHeadName.setText("点击登录");
			mineHeadID.setText("");
		}
		mAdapter = new MainMineAdapter(getActivity());
		MainMineItem items = new MainMineItem();
		mAdapter.setData(SettingUtil.getPrivateTeacher(getActivity()) ? items.getPriateTeacherMineList() : items.getAgentMineList());
		mListView.setAdapter(mAdapter);
		refreshAuthState();
	}

	/**
	 * Fetches the identity check state of the user now logged in, or clears it when logged out.
	 */
	public void refreshAuthStateByLogin() {
		if (!LoginManager.getInstance().isLogin()) {
			refreshAuthState();
			return;
		}
		CheckInfoManager.getInstance().getCheckInfo(new OnDataResultListener<CheckInfoBean>() {
			@Override
			public void onSuccess(String msg) {
			}

			@Override
			public void onFailure(String msg) {
			}

			@Override
			public void onDataResult(CheckInfoBean data) {
				refreshAuthState();
			}
		});
	}

	/**
	 * Shows the last known identity check state on the identity check row.
	 */
	public void refreshAuthState() {
		if (mAdapter == null) {
			return;
		}
		int index = mAdapter.getTypeIndex(MainMineItem.ItemType.ITEM_AUTH);
		if (index >= 0) {
			mAdapter.getItem(index).setmInfo(LoginManager.getInstance().isLogin() ? CheckInfoManager.getInstance().getCheckState() : "");
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The head opens the profile centre; a guarded page shows the login page while logged out.
		int index = position - mListView.getHeaderViewsCount();
		if (index < 0) {
			mAif.showPage(mViewPosition, CConfigs.VIEW_POSITION_MINE_CENTER, null);
			return;
		}
		MainMineItem.ItemType type = mAdapter.getItem(index).getItemType();
		if (type != MainMineItem.ItemType.ITEM_EMPTY) {
			mAif.showPage(mViewPosition, type.getPageIndex(), null);
		}
	}
}
