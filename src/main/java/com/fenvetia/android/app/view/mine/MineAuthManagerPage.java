/*
 * Shows the identity check form for the current role and lets it be sent. The constructor picks
 * the rows: in the teacher app, the teacher or agency form by the private-teacher setting,
 * otherwise the student form. It then asks CheckInfoManager for the stored check data.
 * showCheckInfo copies that data into the entries of mAuthData, writes the state line, and offers
 * the submit button only while the data may be edited. Submit runs checkData first, then sends the
 * names and ID numbers. Arrow rows open the card upload page, and a successful send marks the
 * state as in progress.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.constant.AuthField;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.mine.adapter.UserBaseDataAdapter;
import com.fenvetia.android.bean.AuthBaseData;
import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.checkinfo.CheckInfoManager;
import com.garlavan.mopen.checkinfo.model.CheckInfoBean;
import com.garlavan.mopen.checkinfo.model.CheckInfoResponseResult;
import com.garlavan.mopen.checkinfo.model.ModifyCheckInfoRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Identity check: shows the check state and the data handed in (names, ID numbers, card pictures),
 * lets it be filled in and sent while not checked or refused, and opens the card upload page.
 */
public class MineAuthManagerPage extends BasePage {

	private Context mContext;
	private ActivityInterface mAif;
	private CustomTitle mTitle;
	private TextView txtErrorView;
	private UserBaseDataAdapter mAdapter;
	/**
	 * setValue, setPics and getValue all look entries up by AuthField through this object.
	 */
	private AuthBaseData mAuthData = new AuthBaseData();
	private ArrayList<AuthBaseData> mItems = new ArrayList<AuthBaseData>();

	public MineAuthManagerPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		mTitle = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		mTitle.setTitleTxt("身份认证");
		txtErrorView = (TextView) rootview.findViewById(R.id.txtErrorView);
		ListView listView = (ListView) rootview.findViewById(R.id.commonListView);
		listView.setOnItemClickListener(mOnItemClickListener);
		mAdapter = new UserBaseDataAdapter(context);
		listView.setAdapter(mAdapter);

		if (BaseApplication.getInstance().isTeacherApp()) {
			// The row set is chosen once, here; changing the role setting later does not change a
			// page already built.
			mItems.addAll(SettingUtil.getPrivateTeacher(context) ? mAuthData.getTeacherAuthData() : mAuthData.getAgentAuthData());
		} else {
			mItems.addAll(mAuthData.getStudentAuthData());
		}
		// The adapter is handed a new list each time, holding the same row objects as mItems.
		mAdapter.notifyDataSetChanged(new ArrayList<CommonBaseData>(mItems));
		// The form is shown empty first and filled in when the request answers.
		requestCheckInfo();
	}

	private void requestCheckInfo() {
		CheckInfoManager.getInstance().getCheckInfo(new OnDataResultListener<CheckInfoBean>() {
			@Override
			public void onSuccess(String msg) {
			}

			@Override
			public void onFailure(String msg) {
				// On failure the form stays as built, with no state line and no submit button set.
				showErrorView(msg);
			}

			@Override
			public void onDataResult(CheckInfoBean data) {
				showCheckInfo(data);
			}
		});
	}

	private void showCheckInfo(CheckInfoBean bean) {
		// Fields that the role's form lacks are skipped by setValue and setPics, so the same calls
		// serve every role.
		setValue(AuthField.REALNAME, bean.getReal_name());
		setValue(AuthField.IDCARD, bean.getIdnumber());
		setValue(AuthField.PARENT_REALNAME, bean.getParent_name());
		setValue(AuthField.PARENT_ID, bean.getParent_idnumber());
		setPics(AuthField.UPLOAD_ID, bean.getId_pic_url());
		setPics(AuthField.UPLOAD_EDUCATION_CERTIFICATE, bean.getXy_pic_url());
		setPics(AuthField.UPLOAD_TEACHER_CARD, bean.getJz_pic_url());
		setPics(AuthField.UPLOAD_SPECIALTY, bean.getZs_pic_url());
		// Only data not yet checked or refused may be changed; the upload page reads the state.
		for (AuthBaseData item : mItems) {
			// Every row gets the same state and edit flag from the one bean.
			item.setState(bean.getIs_check());
			item.setEdit(bean.isEdit());
		}
		// With friendly state S and check error E the line reads "认证状态：S，E". An empty error leaves
		// only "认证状态：S".
		String state = "认证状态：" + bean.getFriendState();
		if (!TextUtils.isEmpty(bean.getCheck_error())) {
			state += "，" + bean.getCheck_error();
		}
		txtErrorView.setText(state);
		txtErrorView.setVisibility(View.VISIBLE);
		// Each call decides the right button again, so a bean that is no longer editable hides a
		// button shown earlier.
		if (bean.isEdit()) {
			mTitle.setRightTxtBtn("提交", submitListener);
		} else {
			mTitle.getRightTxtBtn().setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged(new ArrayList<CommonBaseData>(mItems));
	}

	// Rows the role's form lacks are skipped
	private void setValue(AuthField field, String value) {
		if (mAuthData.getEntityByField(field) != null) {
			mAuthData.getEntityByField(field).setValue(value);
		}
	}

	private void setPics(AuthField field, List pics) {
		if (mAuthData.getEntityByField(field) != null) {
			mAuthData.getEntityByField(field).setObj(pics);
		}
	}

	private String getValue(AuthField field) {
		// Returns null when the form has no such field, so a form without parent rows sends null
		// for the parent name and number.
		return mAuthData.getEntityByField(field) != null ? mAuthData.getEntityByField(field).getValue() : null;
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only arrow rows open the upload page, and the tapped row object itself is passed as
			// the param.
			if (position < mItems.size() && mItems.get(position).getType() == CommonBaseData.TYPE_HAS_ARROW) {
				FilterObj<AuthBaseData> filter = new FilterObj<AuthBaseData>();
				filter.setParam(mItems.get(position));
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_IDENTITY_UPLOAD_CARD, filter);
			}
		}
	};

	/**
	 * Rows whose name ends with "*" must be filled in, or for picture rows hold a picture.
	 */
	private boolean checkData() {
		for (AuthBaseData item : mItems) {
			String name = item.getName();
			// For example, an empty row named "真实姓名*" stops the check with the toast "请完善：真实姓名".
			// The check stops at the first missing row, so only that row is reported.
			if (name.endsWith("*")) {
				// A picture row counts as empty when its list is null or has no items. Any other
				// row counts as empty when its value is null or "".
				boolean empty = item.getType() == CommonBaseData.TYPE_HAS_ARROW
						? item.getObj() == null || item.getObj().isEmpty() : TextUtils.isEmpty(item.getValue());
				if (empty) {
					ToastUtils.showShort(mContext, "请完善：" + name.substring(0, name.length() - 1).trim());
					return false;
				}
			}
		}
		return true;
	}

	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!checkData()) {
				return;
			}
			// The keyboard is hidden only after the check has passed.
			mAif.hideSoftInput();
			// The request carries only the four text fields; the pictures are not part of it.
			CheckInfoBean bean = new CheckInfoBean();
			bean.setReal_name(getValue(AuthField.REALNAME));
			bean.setIdnumber(getValue(AuthField.IDCARD));
			bean.setParent_name(getValue(AuthField.PARENT_REALNAME));
			bean.setParent_idnumber(getValue(AuthField.PARENT_ID));
			CheckInfoManager.getInstance().modifyCheckInfo(new ModifyCheckInfoRequestPara(bean),
					new OnDataResultListener<CheckInfoResponseResult>() {
						@Override
						public void onSuccess(String msg) {
							showSuccessTip("提交成功，请等待审核");
						}

						@Override
						public void onFailure(String msg) {
							showErrorView(msg);
						}

						@Override
						public void onDataResult(CheckInfoResponseResult data) {
							// The cached state becomes "认证中", which the mine tab's
							// refreshAuthState reads for its identity check row.
							CheckInfoManager.getInstance().setCheckState("认证中");
							// Without returned check info, the form keeps its earlier state line
							// and button.
							if (data != null && data.getCheckinfo() != null) {
								showCheckInfo(data.getCheckinfo());
							}
						}
					});
		}
	};

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_IDENTITY_AUTHENTICATION_MANAGER;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}
}
