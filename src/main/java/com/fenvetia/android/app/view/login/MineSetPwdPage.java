/*
 * Final step shared by password recovery and registration. It collects a new password and sends
 * it, with the phone and check code carried in a UserBean, to either PasswordManager.findPassword
 * or RegisterManager.register. setFilterObj must run before OK is pressed, because it fills user
 * and type from the caller's position. Until then type is -1 and a click sends nothing. Both
 * requests report through one listener, which toasts the message and on success jumps back to a
 * page picked by type.
 */
package com.fenvetia.android.app.view.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenvetia.android.app.view.common.CustomInputPwdView;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.bean.UserBean;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.password.PasswordManager;
import com.garlavan.mopen.register.RegisterManager;

/**
 * 设置密码（找回密码、注册）
 */
public class MineSetPwdPage extends BasePage implements View.OnClickListener {
	private Context mContext;
	private CustomTitle mTitle;
	private CustomInputPwdView pwdView;
	private Button btnOK;
	/**
	 * Filled by setFilterObj from the caller's filter tag; phone, check code and user type are
	 * read from it when sending.
	 */
	UserBean user = null;
	private ActivityInterface mAif;
	/**
	 * Position of the page that opened this one. It stays -1 until setFilterObj sees the recovery
	 * or register position, and any other value makes both the OK click and the success callback
	 * do nothing.
	 */
	private int type = -1;
	private OnSimpleResultListener listener = new OnSimpleResultListener() {

		@Override
		public void onSuccess(String msg) {
			ToastUtils.show(mContext, msg, Toast.LENGTH_SHORT);
			switch (type) {
			case CConfigs.VIEW_POSITION_MINE_FIND_PWD:
				mAif.showJumpPrevious(getMyViewPosition(),
						CConfigs.VIEW_POSITION_LOGIN, null);
				break;

			case CConfigs.VIEW_POSITION_REGIST:
				// After registration the private-teacher flag is true only when the user type is
				// 2, the value RegisterPage sets when the teacher button is checked.
				SettingUtil.setPrivateTeacher(mContext,
						2 == user.getUserType());
				mAif.showJumpPrevious(getMyViewPosition(),
						1, null);
				break;
			}
		}

		@Override
		public void onFailure(String msg) {
			ToastUtils.show(mContext, msg, Toast.LENGTH_SHORT);
		}
	};

	public MineSetPwdPage(Context context, View dialogView, ActivityInterface aif) {
		super(context, dialogView, aif);
		mContext = context;
		mAif = aif;

		initView(dialogView);
	}

	private void initView(View v) {
		mTitle = (CustomTitle) v.findViewById(R.id.commonTitle);
		pwdView = (CustomInputPwdView) v.findViewById(R.id.pwdView);
		pwdView.setHint(R.string.hint_input_pwd);

		btnOK = (Button) v.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);

		mTitle.setTitleTxt("设置密码");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setFilterObj(int jumpViewPosition, FilterObj filterObj) {
		super.setFilterObj(jumpViewPosition, filterObj);

		// A null filter or any other position leaves user and type as an earlier call set them.
		if (null != filterObj) {
			switch (jumpViewPosition) {
			case CConfigs.VIEW_POSITION_MINE_FIND_PWD:
			case CConfigs.VIEW_POSITION_REGIST:
				user = (UserBean) filterObj.getTag();
				type = jumpViewPosition;
				break;
			}
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_SET_PWD;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press is handled as back and consumed by returning true.
		goBack();
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == btnOK)
			handSetPwd();
	}

	/**
	 * 处理设置密码
	 */
	private void handSetPwd() {
		// Nothing is sent when the password view rejects its input.
		if (pwdView.validateInput()) {
			String pwd = pwdView.getValue();
			switch (type) {
			case CConfigs.VIEW_POSITION_MINE_FIND_PWD:
				PasswordManager.getInstance().findPassword(user.getPhone(),
						user.getCheckCode(), pwd, listener);
				break;
			case CConfigs.VIEW_POSITION_REGIST:
				RegisterManager.getInstance().register(mContext,
						user.getPhone(), pwd, user.getCheckCode(),
						user.getUserType(), listener);
				break;
			}
		}
	}
}
