/*
 * Shows one help entry in three steps. setFilterObj takes the item from the caller's bundle, and
 * the constructor binds the title bar and two text views. On the page's first appearance,
 * viewDidAppear shows the item's title and asks HelpManager for the body by the item's id. The
 * body fills helpContent when the reply arrives, and a failure shows BasePage's error view.
 * setFilterObj has to run before that first appearance, or mHelpListItem is still null and nothing
 * loads.
 */
package com.fenvetia.android.app.view.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.help.HelpManager;
import com.garlavan.mopen.help.model.HelpContentResponseResult;
import com.garlavan.mopen.help.model.HelpListItemBean;
import com.garlavan.mopen.listener.OnDataResultListener;

public class HelpDetailPage extends BasePage {

	private Context mContext;
	private ActivityInterface mAif;
	private TextView helpTitle;
	private TextView helpContent;
	private HelpListItemBean mHelpListItem;

	/**
	 * Bundle key under which the caller stores the HelpListItemBean; setFilterObj reads the bean
	 * back with it.
	 */
	public static final String TITLE_FLAG = "help_title";

	private boolean isFinishedInit = false;

	@SuppressWarnings("unchecked")
	@Override
	public void setFilterObj(int from, FilterObj obj) {
		super.setFilterObj(from, obj);
		if(null != obj){
			// A bundle without this key leaves mHelpListItem null, which viewDidAppear treats as
			// nothing to show.
			mHelpListItem = (HelpListItemBean)obj.getBundle().getSerializable(TITLE_FLAG);
		}

	}

	public HelpDetailPage(Context context, View root,
			ActivityInterface aif) {
		super(context, root, aif);
		mContext = context;
		mAif = aif;

		initView(root);
	}


	/**
	 * 初始化界面
	 * 
	 * @param root
	 */
	private void initView(View root) {
		CustomTitle title = (CustomTitle) root.findViewById(R.id.custom_title);
		title.setTitleTxt("问题详情");
		// The detail page has no action button, so the title's image button is hidden.
		title.getTitleImgBtn().setVisibility(View.GONE);

		helpTitle = (TextView) root.findViewById(R.id.helpTitle);
		helpContent = (TextView) root.findViewById(R.id.helpContent);
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_HELP_DETAIL;
	}

	@Override
	public void viewDidAppear(int from, boolean firstTime) {
		/**
		 * 此处采用BasePager回调的 "初次使用检查" 函数<br/>
		 * 等该界面完全显示后，再从服务器拉取数据信息
		 */
		if (firstTime && mHelpListItem != null ) {
			helpTitle.setText(mHelpListItem.getTitle());
			requestDataFromServer();
		}
	}


	/**
	 * 从服务器拉取数据
	 */
	private void requestDataFromServer() {
		HelpManager.getInstance().getContent(mHelpListItem.getId(), new OnDataResultListener<HelpContentResponseResult>() {
			@Override
			public void onDataResult(HelpContentResponseResult data) {
				String res = data.getContent();
				// A null or empty body is ignored, so helpContent keeps what it showed before
				// instead of going blank.
				if(!TextUtils.isEmpty(res)){
					helpContent.setText(res);
				}
			}

			@Override
			public void onSuccess(String msg) {
			}

			@Override
			public void onFailure(String msg) {
				// The server's failure message goes to BasePage's error view.
				showErrorView(msg);
			}
		});
	}

}
