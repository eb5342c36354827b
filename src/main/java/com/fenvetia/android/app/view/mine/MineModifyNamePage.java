/*
 * Edits the user's name together with a show-real-name flag. The base-data page passes in a list
 * of [flag, name], which fills the checkbox and the text box. On OK, the page returns a list in
 * the same order through showPrevious. The flag is kept as a string, converted both ways by
 * UserInfoHelper, and the checkbox row is shown only when the private-teacher setting is on.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.userinfo.UserInfoHelper;

import java.util.ArrayList;

/**
 * 修改昵称
 * 
 * 
 */
public class MineModifyNamePage extends BasePage implements
		View.OnClickListener {
	private CustomTitle mTitle;
	private EditText etName;
	private Button btnOK;
	private CheckBox cbHind;
	private FrameLayout flHind;
	/**
	 * Stays null until the incoming FilterObj or a checkbox change sets it; if neither happens,
	 * null is returned on OK.
	 */
	private String showRealName=null;
	private Context mContext;
	private ActivityInterface mAif;

	public MineModifyNamePage(Context context, View rootview,
			ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}

	private void initView(View rootview) {
		mTitle = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		etName = (EditText) rootview.findViewById(R.id.etName);
		cbHind = (CheckBox) rootview.findViewById(R.id.cbHind);
		btnOK = (Button) rootview.findViewById(R.id.btn_ok);
		flHind = (FrameLayout) rootview.findViewById(R.id.flHind);
		mTitle.setTitleTxt(R.string.basedata);
		btnOK.setOnClickListener(this);
		cbHind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Keeps the flag string in step with the checkbox on every toggle.
				showRealName=UserInfoHelper.boolen2String(isChecked);
			}
		});
	}

	@Override
	public void setFilterObj(int requestCode, FilterObj filterObj) {
		super.setFilterObj(requestCode, filterObj);
		switch (requestCode) {
		case CConfigs.VIEW_POSITION_MINE_BASEDATA:
			// Expects the flag at index 0 and the name at index 1; other request codes leave the
			// fields untouched but still update the row's visibility.
			ArrayList<Object> ojbs = filterObj.getObjs();
			showRealName=String.valueOf(ojbs.get(0));
			// setChecked fires the change listener only when the state actually changes, and the
			// listener then rewrites showRealName from the boolean.
			cbHind.setChecked(UserInfoHelper.string2Boolean(showRealName));
			String name=String.valueOf(ojbs.get(1));
			etName.setText(name);
			break;
		default:
			break;
		}
		updateView();
	}

	private void updateView() {
		if(SettingUtil.getPrivateTeacher(mContext)){
			flHind.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the row's space in the layout, so the form does not shift.
			flHind.setVisibility(View.INVISIBLE);
		}
	}
	
	
	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_MODIFY_NAME;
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
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == btnOK) {
			// The text is trimmed, so a name of only spaces counts as empty.
			String name = EditTextUtil.getTrimText(etName);
			if (TextUtils.isEmpty(name)) {
				ToastUtils.showShort(mContext, "您输入的姓名不能为空");
			} else {
				FilterObj filterObj = new FilterObj();
				ArrayList<Object> objs = new ArrayList<Object>();
				// The order must match the list received in setFilterObj: flag first, then name.
				objs.add(showRealName);
				objs.add(name);
				filterObj.setObjs(objs);
				mAif.showPrevious(filterObj);
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

}
