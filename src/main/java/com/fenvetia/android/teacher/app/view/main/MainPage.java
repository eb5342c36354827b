/*
 * Home page that ties a ViewPager of main fragments to MainBottomBarView and to a title bar. A tap
 * on the bar moves the pager. A page change updates the title and the bar selection, and it may
 * jump back to page 0 and open login when a login-only page is reached while logged out. A
 * private-teacher flag from SettingUtil decides whether the private-order page exists; the adapter
 * and the bar are always switched together so that their indices stay aligned. setFilterObj takes
 * results from other pages and refreshes the matching fragment, which it looks up by type.
 */
package com.fenvetia.android.teacher.app.view.main;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.constant.MainItemType;
import com.fenvetia.android.app.view.main.fragment.MainMineFragment;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.main.fragment.MainClassOrderFragment;
import com.fenvetia.android.teacher.app.view.main.fragment.MainFindFragment;
import com.fenvetia.android.teacher.app.view.main.fragment.MainPrivateOrderFragment;
import com.fenvetia.android.tools.SettingUtil;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.newlogin.LoginManager;

import java.util.HashMap;

/**
 * 首页
 *
 */
public class MainPage extends BasePage implements View.OnClickListener {

	private Button titleTxt;
	private View titleSearch;
	private View titlefooter;

	private MainBottomBarView lly_bottom_bar;

	private ViewPager vp_content;
	private FragmentManager fragmentManager;
	private MainViewPagerNewAdapter mainAdapter;

	private Context mContext;
	private ActivityInterface mAif;

	/**
	 * Set from outside; the next page change reads it and refreshes the login state once.
	 */
	private boolean needRefresh = false;
	/**
	 * Cached style flag; reflashView compares it with a fresh read of the setting.
	 */
	private boolean privateTeacherTag;

	public MainPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		mContext = context;
		mAif = aif;
		initView(view);
	}

	/**
	 * 初始化View
	 */
	private void initView(View view) {
        privateTeacherTag = SettingUtil.getPrivateTeacher(mContext);
		titleTxt = (Button)view.findViewById(R.id.btn_city);
		titleSearch = view.findViewById(R.id.head_bar_search);
		titlefooter = view.findViewById(R.id.head_footer);

		vp_content = (ViewPager)view.findViewById(R.id.vp_content);
		// The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
		fragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
		mainAdapter = new MainViewPagerNewAdapter(fragmentManager, getMyViewPosition());
		vp_content.setAdapter(mainAdapter);
		// The style is applied and notifyDataSetChanged is called, so the pager builds the list
		// with or without the private-order page.
		mainAdapter.setPrivateTeacherStyle(privateTeacherTag);
		mainAdapter.notifyDataSetChanged();

		lly_bottom_bar = (MainBottomBarView)view.findViewById(R.id.lly_bottom_bar);
		// The bar style is set before setListener, because setListener marks currIndex in the list
		// as already trimmed.
		lly_bottom_bar.setPrivateStyle(privateTeacherTag);
		lly_bottom_bar.setListener(new MainBottomBarView.OnBottomClick() {
			@Override
			public void clickItem(int index) {
				// The bar index is used directly as the pager index, which relies on the two lists
				// having the same order.
				vp_content.setCurrentItem(index,true);
			}
		});

		//viewpager 选择了相应的页卡，则 底部栏作标记；
		vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				setTitleInMine(position,privateTeacherTag);
				lly_bottom_bar.setSelectedByIndex(position);
				if(isNeedRefresh()){
					// The flag is cleared first, so the refresh runs only once per request.
					setNeedRefresh(false);
					refreshLoginState();
				}
				//跳转到需要 登录的页面后，必须先进行登录；
				if(position == 1 || (privateTeacherTag && position == 2) ){
					if(!LoginManager.getInstance().isLogin()) {
						vp_content.setCurrentItem(0);
						mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_LOGIN, null);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// The pager starts on page 0, so the title for that page is set here directly.
		setTitleInMine(0, privateTeacherTag);
	}

	/**
	 * 刷新页面
     */
	private void reflashView(){
		// Acts only when the stored setting differs from the cached flag. It then updates the bar
		// and the adapter and jumps to the last page: 3 when four pages exist and 2 when three
		// exist, which is the mine page in both cases.
		boolean isTeacherTag = SettingUtil.getPrivateTeacher(mContext);
		if(privateTeacherTag != isTeacherTag){
			privateTeacherTag = isTeacherTag;
			lly_bottom_bar.setPrivateStyle(privateTeacherTag);
			mainAdapter.setPrivateTeacherStyle(privateTeacherTag);
			mainAdapter.notifyDataSetChanged();
            vp_content.setCurrentItem(privateTeacherTag ? 3 : 2, true);
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MAIN;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false, so this page handles no keys itself.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_city:
				// The city picker opens only when more than one supported city exists.
				if(BasedataManager.getInstance().getSupport_city().size() > 1){
					mAif.showPage(getMyViewPosition(),CConfigs.VIEW_POSITION_SUPPORT_CITY, null);
				}
				break;
			case R.id.head_bar_search:
				mAif.showPage(getMyViewPosition(),CConfigs.VIEW_POSITION_SEARCH, null);
				break;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		switch (flag){
			case CConfigs.VIEW_POSITION_LOGIN: //登录成功
			case CConfigs.VIEW_POSITION_MINE_SET_PWD: //登录私教页面职工成功
			case CConfigs.VIEW_POSITION_MINE_CENTER:
				// Login and password setting may change the private-teacher setting, so those two
				// also re-run reflashView before the fragments refresh their login state.
				if(LoginManager.getInstance().isLogin()) {
					if(flag == CConfigs.VIEW_POSITION_LOGIN || flag == CConfigs.VIEW_POSITION_MINE_SET_PWD)
						reflashView();
					refreshLoginState();
				}
				break;
			case CConfigs.VIEW_POSITION_FILTER: //地图选择搜索地址后刷新该页面；
				// The tag is cast to a HashMap and sent to index 0, which is the find page in both
				// styles.
				if(filter != null  && filter.getTag() != null) {
					MainFindFragment findFragment =
							(MainFindFragment)mainAdapter.getFragmentByIndex(0);
					findFragment.loadData((HashMap)filter.getTag());
				}
				break;
			case CConfigs.VIEW_POSITION_SUPPORT_CITY:
				String cityName = mAif.getChooseCity().getTitle();
				titleTxt.setText(cityName);
				break;
			case CConfigs.VIEW_POSITION_MINE_SETTING:
				// When logged out, the style is read again; the login state is refreshed either
				// way.
				if(!LoginManager.getInstance().isLogin()) {
					reflashView();
				}
				refreshLoginState();
				break;
			case CConfigs.VIEW_POSITION_MINE_BASEDATA: //跳转到个人中心，修改个人信息后，刷新数据；
				if( filter != null &&
						filter.getBundle().getBoolean("isReflash")){
					refreshLoginState();
				}
				break;
			case CConfigs.VIEW_POSITION_MINE_IDENTITY_AUTHENTICATION_MANAGER: //跳转到个人认证界面后，刷新数据；
				refreshAuthState();
				break;
			case CConfigs.VIEW_POSITION_COMMEND: //私教师点评订单后，刷新数据；
				refreshPrivateOrderComment(filter);
				break;
			//如果是其他消息，不做任何处理；
		}
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	/**
	 * 担账号登录信息发生变化，更新账号登录信息；
	 */
	private void refreshLoginState(){
		// Fragments are looked up by type because the index of class order moves with the style.
		// The private-order fragment stays in the type map even while its page is removed, so it
		// is refreshed as well.
		MainMineFragment mineFragment = (MainMineFragment)mainAdapter.getFragmentByType(MainItemType.MINE);
		mineFragment.refreshState();
		mineFragment.refreshAuthStateByLogin();
		((MainPrivateOrderFragment)mainAdapter.getFragmentByType(MainItemType.ONE_ORDER)).refreshLoginState();
		((MainClassOrderFragment)mainAdapter.getFragmentByType(MainItemType.CLASS_ORDER)).refreshLoginState();
	}

	private void refreshAuthState(){
		MainMineFragment mineFragment = (MainMineFragment)mainAdapter.getFragmentByType(MainItemType.MINE);
		mineFragment.refreshAuthState();
	}

	private void refreshPrivateOrderComment(FilterObj filter){
		MainPrivateOrderFragment pf =
				(MainPrivateOrderFragment)mainAdapter.getFragmentByType(MainItemType.ONE_ORDER);
		pf.refreshOrderCommentState(filter);
	}

	/**
	 * 修改对应顶部title栏 ；
	 * @param index
	 * @param isPrivateTeacher
     */
	private void setTitleInMine(int index , boolean isPrivateTeacher){
		// 0 shows the chosen city as a clickable title with the footer visible. For 1 and 2 the
		// title depends on the style, and 3 exists only in private style.
		switch (index){
			case 0:
				String cityName = mAif.getChooseCity().getTitle();
				titleTxt.setText(cityName);
				titleTxt.setOnClickListener(this);
				titleSearch.setVisibility(View.INVISIBLE);
				titlefooter.setVisibility(View.VISIBLE);
				break;
			case 1:
				if(isPrivateTeacher){
					setTextTitle(R.string.private_order);
				}else{
					setTextTitle(R.string.class_order);
				}
				break;
			case 2:
				if(isPrivateTeacher){
					setTextTitle(R.string.class_order);
				}else{
					setTextTitle(R.string.user_center);
				}
				break;
			case 3:
				setTextTitle(R.string.user_center);
				break;
		}
	}

	/**
	 * Sets a fixed title, removes the title and search click handlers, and hides the search and
	 * footer views.
	 */
	private void setTextTitle(int resID){
		titleTxt.setText(resID);
		titleTxt.setOnClickListener(null);
		titleSearch.setVisibility(View.INVISIBLE);
		titlefooter.setVisibility(View.INVISIBLE);
		titleSearch.setOnClickListener(null);
	}

}
