/*
 * First step of password recovery: the page collects the user's phone number and the code sent to
 * it, checks their form, and passes them on to the set-password page. The page that opens this one
 * can prefill the phone through the tag of its FilterObj. The code is not verified here; it
 * travels with the phone in a UserBean for the next page to use.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvetia.android.app.view.common.CustomSendCheckCode;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.bean.UserBean;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.VerifyUtil;
import com.garlavan.android.R;

/**
 * 发送验证码
 * 
 */
public class MineFindPwdPage extends BasePage implements View.OnClickListener {
	private CustomTitle mTitle;
	private Button btnOK;
	private EditText etCheckCode;
	private Context mContext;
	private ActivityInterface mAif;
	private CustomSendCheckCode mCustomSendCheckCode;

	public MineFindPwdPage(Context context, View rootview,
			ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}

	private void initView(View rootview) {
		mCustomSendCheckCode = (CustomSendCheckCode) rootview.findViewById(R.id.customSendCheckCode);
		// The send-code widget owns the phone field, and findPwd reads the number back from it.
		mCustomSendCheckCode.setOperationType(2);
		etCheckCode = (EditText) rootview.findViewById(R.id.etCheckCode);
		mTitle = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		btnOK = (Button) rootview.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
		mTitle.setTitleTxt("找回密码");
	}
	
	
	
	@Override
	public void setFilterObj(int requestCode, FilterObj filterObj) {
		super.setFilterObj(requestCode, filterObj);
		// A null FilterObj or tag leaves the phone field as it is; any other tag is turned into
		// text with String.valueOf.
		if(filterObj!=null){
			if(filterObj.getTag()!=null){
				mCustomSendCheckCode.setPhone(String.valueOf(filterObj.getTag()));
			}
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_FIND_PWD;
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
			findPwd();
		}
	}



	/**
	 * The phone format is checked before the code, so a malformed number with a blank code shows
	 * only the phone message.
	 */
	private void findPwd() {
		String phone = mCustomSendCheckCode.getPhone();
		if (VerifyUtil.isPhone(phone)) {// 是不是手机号码
			String checkCode = EditTextUtil.getTrimText(etCheckCode);
			if(TextUtils.isEmpty(checkCode)){
				ToastUtils.show(mContext, "验证码不能为空，请重新输入", Toast.LENGTH_SHORT);
			}else{
				// The phone and the trimmed code go forward together as the tag of a new
				// FilterObj, with this page's position passed as the request code.
				UserBean bean = new UserBean();
				bean.setCheckCode(checkCode);
				bean.setPhone(phone);
				FilterObj<UserBean> filterObj = new FilterObj<UserBean>();
				filterObj.setTag(bean);
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_SET_PWD, filterObj);
			}
		} else {
			ToastUtils.show(mContext, "你输入的手机号格式不正确，请重新输入", Toast.LENGTH_SHORT);
		}
	}
	

	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public void onLocationChanged(Location location) {
		super.onLocationChanged(location);

	}
	
}
