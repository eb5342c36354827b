/*
 * Shows the user's points: the total from the logged-in user info, a tab row whose detail tab
 * starts selected, and a list with a fixed table header backed by an IntegralAdapter. The
 * constructor builds the views first and then sends the points detail request. The title's back
 * button, the Back key and every other key return to the previous page.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.mine.adapter.IntegralAdapter;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.garlavan.android.R;
import com.garlavan.mopen.integral.IntegralManager;
import com.garlavan.mopen.integral.model.IntegralResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

public class MineIntegralPage extends BasePage implements View.OnClickListener {

	private Context mContext;
	private ListView mIntegralList;
	private IntegralAdapter mAdapter;
	private TextView mTxtIntegralExchange, mTxtIntegralReward,mTxtIntegralDetail,mTxtTotalIntegral;
	private  ActivityInterface mAif;
	CustomTitle title;
	public MineIntegralPage(Context context, View rootview,
			ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
		// Called after initView, so the list and adapter already exist when the request is sent.
		requestIntegralList();
	}
	private void requestIntegralList(){
		IntegralManager.getInstance().getIntegralDetailList(new OnDataResultListener<IntegralResponseResult>() {
			
			@Override
			public void onSuccess(String msg) {
				
			}
			
			@Override
			public void onFailure(String msg) {
				
			}
			
			@Override
			public void onDataResult(IntegralResponseResult data) {
				
			}
		});
	}
	private void initView(View rootview)
	{
		mTxtTotalIntegral = (TextView)rootview.findViewById(R.id.tv_total_integral);
		mTxtIntegralDetail = (TextView)rootview.findViewById(R.id.tv_integral_detail);
		mTxtIntegralExchange = (TextView)rootview.findViewById(R.id.tv_integral_exchange);
		mTxtIntegralReward = (TextView)rootview.findViewById(R.id.tv_integral_reward);
		mIntegralList = (ListView)rootview.findViewById(R.id.lv_integral_list);
		title = (CustomTitle) rootview.findViewById(R.id.integralTitle);
		title.setTitleTxt(mContext.getResources().getString(R.string.title_mine_integral));
		// The title's image button is hidden on this page.
		title.getTitleImgBtn().setVisibility(View.GONE);
		// Back clicks on the title come to this page's onClick, which matches them by the iv_back
		// id.
		title.setOnTitleBackClickListener(this);
		
		
		View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_intergral_table_header, null);
		// Passing false for isSelectable keeps the table header from taking taps or acting as a
		// selectable row.
		mIntegralList.addHeaderView(headerView, null, false);
		mAdapter = new IntegralAdapter(mContext);
		mIntegralList.setAdapter(mAdapter);
		// Marks the detail tab as the current one through the view's selected state.
		mTxtIntegralDetail.setSelected(true);
		
		UserInfoBean currUserInfo = LoginManager.getInstance().getmCurrentUserInfo();
		// Needs a logged-in user; the total shown is the score held in the cached user info, not a
		// value from the request.
		mTxtTotalIntegral.setText(currUserInfo.getScore());
	}
	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_INTEGRAL;
	}
	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;// 不回调
	}
	@Override
	public void onClick(final View v) {
		// Only the back id is handled; other clicks routed here do nothing.
		switch (v.getId()) {
		case R.id.iv_back://返回
			goBack();
			break;
		}
	}
	
}
