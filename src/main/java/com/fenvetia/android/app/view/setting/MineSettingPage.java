/*
 * Builds the settings screen. The constructor binds each row from the layout, seeds the two
 * switches from SettingUtil, and writes every later toggle straight back. Tappable rows share one
 * MyOnClickListener, and the Setting value given at construction picks the action. The actions are
 * a help web page, an about page routed through AdConfigHandler, a confirmed logout, a cache
 * clear, and an update check. Both the back key and goBack return to the previous page through
 * ActivityInterface.
 */
package com.fenvetia.android.app.view.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.fenvetia.android.control.CConfigs;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.fenvetia.android.app.model.AdConfigHandler;
import com.fenvetia.android.app.view.common.CustomSwitchBtnItem;
import com.fenvetia.android.app.view.common.CustomTextDoubleItem;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.LogoutDialog;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.CacheHelper;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.startpic.model.AdConfigBean;

public class MineSettingPage extends BasePage {

	private Context mContext;
	private CustomSwitchBtnItem settingPushSwitch; // 消息推送开关
	private CustomSwitchBtnItem settingWifiSwitch; // 仅在wifi下显示图片开关
	private CustomTextDoubleItem settingClean; // 清理缓存
	private CustomTextDoubleItem settingHelpReport; // 帮助与反馈
	private CustomTextDoubleItem settingAbout; // 关于
	private CustomTextDoubleItem settingUpdate; // 检查更新
	private CustomTextDoubleItem settingPf; // 处分信息
	private CustomTextDoubleItem settingExit; // 退出

	private ActivityInterface mAif;

	/**
	 * Created and dismissed inside onClean around the cache clear.
	 */
	private ProgressDialog progressDialog;//loading对话框

	/**
	 * Tags that tell the shared click listener which row was tapped. The two switch rows are
	 * listed but use their own change listeners instead.
	 */
	private enum Setting {
		settingPushSwitch, settingWifiSwitch, settingHelpReport, settingAbout, settingExit, settingClean, settingUpdate,
	}

	public MineSettingPage(Context context, View root, ActivityInterface aif) {
		super(context, root, aif);
		mContext = context;
		mAif = aif;

		initView(root);
	}

	public void initView(View root) {
		CustomTitle title = ((CustomTitle) root.findViewById(R.id.customTitle));
		title.setTitleTxt("设置");
		title.getTitleImgBtn().setVisibility(View.GONE);

		settingPushSwitch = (CustomSwitchBtnItem) root.findViewById(R.id.settingPushSwitch);
		settingWifiSwitch = (CustomSwitchBtnItem) root.findViewById(R.id.settingWifiSwitch);
		// Switch states are set before the change listeners are attached, so seeding them does not
		// write the same values back through SettingUtil.
		settingPushSwitch.getToggleBtn().setChecked(SettingUtil.getPushSwitch(mContext));
		settingWifiSwitch.getToggleBtn().setChecked(SettingUtil.getWifiDisplayImage(mContext));
		settingPushSwitch.setToggleBtnListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SettingUtil.setPushSwitch(mContext, isChecked);
			}
		});
		settingWifiSwitch.setToggleBtnListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SettingUtil.setWifiDisplayImage(mContext, isChecked);
			}
		});

		settingClean = (CustomTextDoubleItem) root.findViewById(R.id.settingClean);
		settingHelpReport = (CustomTextDoubleItem) root.findViewById(R.id.settingHelpReport);
		settingHelpReport.setOnClickListener(new MyOnClickListener(Setting.settingHelpReport));
		settingAbout = (CustomTextDoubleItem) root.findViewById(R.id.settingAbout);
		settingAbout.setOnClickListener(new MyOnClickListener(Setting.settingAbout));
		settingUpdate = (CustomTextDoubleItem) root.findViewById(R.id.settingUpdate);
		settingUpdate.setOnClickListener(new MyOnClickListener(Setting.settingUpdate));
		settingExit = (CustomTextDoubleItem) root.findViewById(R.id.settingExit);

		settingPushSwitch.setLabelName("消息推送");
		settingWifiSwitch.setLabelName("仅在wifi下显示图片");

		settingClean.setLabelName("清理缓存");
		// The clean row starts without a value; onClean later fills it with the amount cleared.
		settingClean.hideValueView();
		settingClean.setOnClickListener(new MyOnClickListener(Setting.settingClean));

		settingHelpReport.setLabelName("帮助与反馈");

		settingAbout.setLabelName("关于");

		settingUpdate.setLabelName("检查更新");
		// The update row starts with an empty value.
		settingUpdate.setLabelValue("");

		settingExit.setLabelName("退出登录");
		settingExit.hideValueView();
		settingExit.setOnClickListener(new MyOnClickListener(Setting.settingExit));
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_SETTING;
	}
	@Override
	public void goBack(){
		// Passing null to showPrevious hands no filter data back to the previous page.
		mAif.showPrevious(null);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		// Every key press is consumed and taken as a back action.
		return true;
	}


	private void onClean() {
		// The size is read before clearing so the label can report what was removed: whatever
		// string getCacheSize returns is appended to "已清理".
		String size = CacheHelper.getCacheSize(mContext);
		// The dialog is indeterminate and not cancelable, and it is dismissed as soon as
		// clearCache returns.
		progressDialog = ProgressDialog.show(mContext, "", "清理中，请稍后...", true, false);
		CacheHelper.clearCache(mContext);
		settingClean.setLabelValue("已清理" + size);
		progressDialog.dismiss();
	}

	private void onExit() {
		// Only a successful logout leaves the page; on failure the message is toasted and the user
		// stays on settings.
		LoginManager.getInstance().logout(mContext, new OnSimpleResultListener() {
			@Override
			public void onSuccess(String msg) {
				ToastUtils.showShort(mContext, msg);
				mAif.showPrevious(null);
			}
			@Override
			public void onFailure(String msg) {
				ToastUtils.showShort(mContext, msg);
			}
		});
	}

	private void onCheckUpdate() {
		// The toast comes first so the user sees a response while the update check runs.
		ToastUtils.showShort(mContext, "正在检查，请稍后!");

		UmengUpdateAgent.update(mContext);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
				Log.e("devuser", "updateResponse:" + (updateResponse != null && updateResponse.hasUpdate));
				// When an update is available the callback returns without a toast. The "latest
				// version" toast appears only when the response is null or reports no update.
				if (updateResponse != null && updateResponse.hasUpdate) {
					return;
				}
				ToastUtils.showShort(mContext, "恭喜，当前已经是最新版本");
			}
		});
	}

	// setting中item点击事件
	private class MyOnClickListener implements View.OnClickListener {

		/**
		 * The row this listener was created for, fixed at construction.
		 */
		private Setting mSetting;

		public MyOnClickListener(Setting which) {
			mSetting = which;
		}

		public void onClick(View v) {
			switch (mSetting) {
			// The help row opens the page at VIEW_POSITION_HELP_REPORT directly. Title and URL go
			// into the FilterObj bundle under "title" and "webUrl", and the bean only carries
			// these values.
			case settingHelpReport:
				// 用于广告页,点击帮助和反馈的时候
				AdConfigHandler configHandler = new AdConfigHandler();
				// 设置Url
				AdConfigBean mConfigBean = new AdConfigBean();
				mConfigBean.setTitle("帮助和反馈");
				mConfigBean.setLink_type("3");
				mConfigBean.setLink_content("http://www.learnapp.example/home/index/app?mark=help_page");

				FilterObj<AdConfigBean> filterObj = new FilterObj<AdConfigBean>();
				filterObj.getBundle().putString("title", mConfigBean.getTitle());
				filterObj.getBundle().putString("webUrl", mConfigBean.getLink_content());
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_HELP_REPORT, filterObj);
				break;

			// The about row passes its bean, link type "1", to AdConfigHandler.handleAdEvent
			// together with this page's position.
			case settingAbout:
				// 用于广告页,点击about的时候
				configHandler = new AdConfigHandler();
				// 设置Url
				mConfigBean = new AdConfigBean();
				mConfigBean.setTitle("关于");
				mConfigBean.setLink_type("1");
				mConfigBean.setLink_content("http://www.learnapp.example/home/index/app?mark=about_us");
				configHandler.handleAdEvent(mAif, getMyViewPosition(), mConfigBean);
				break;

			case settingExit:
				// Logout runs only after the dialog's OK button is pressed; closing the dialog
				// otherwise does nothing.
				new LogoutDialog(mContext).setOnOKClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onExit();
					}
				}).show();

				break;

			case settingClean:
				onClean();
				break;

			case settingUpdate:
				onCheckUpdate();
				break;
			}
		}

	}
}
