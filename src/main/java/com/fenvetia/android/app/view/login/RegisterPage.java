/*
 * First step of registration. It collects a phone number through the check-code widget, a check
 * code, an optional nickname and, in the teacher build, a teacher-or-other choice, then packs them
 * into a UserBean. No server call happens here. Once the agreement, phone format and check-code
 * checks pass, the bean goes through a FilterObj to the set-password page, which makes the
 * register call. Clicking the agreement radio button hands an AdConfigBean describing the
 * agreement to AdConfigHandler.
 */
package com.fenvetia.android.app.view.login;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenvetia.android.app.model.AdConfigHandler;
import com.fenvetia.android.app.view.common.CustomSendCheckCode;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.bean.UserBean;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.VerifyUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.startpic.model.AdConfigBean;

/**
 * 注册
 */
public class RegisterPage extends BasePage implements View.OnClickListener {
	private Context mContext;
	private CustomTitle registerTitle;
	private CustomSendCheckCode mCustomSendCheckCode;// 获取验证码操作
	private EditText etCheckCode;// 验证码输入
	private RadioButton rbTeacher;
	/**
	 * True in the teacher build. When false, rbTeacher is never looked up and stays null, and
	 * handleRegister reads rbTeacher only when this flag is true.
	 */
	private boolean bTeacherApp = false;
	/**
	 * Serves two roles: clicking it opens the agreement, and its checked state gates registration.
	 */
	private RadioButton etRegisterAgreement;
	private EditText etNickName;
	private Button btnRegisterGoon;
	private ActivityInterface mAif;

	public RegisterPage(Context context, View dialogView, ActivityInterface aif) {
		super(context, dialogView, aif);
		bTeacherApp = BaseApplication.getInstance().isTeacherApp();

		initView(dialogView);
		// mContext is assigned after initView, so initView must not use it.
		mContext = context;
		mAif = aif;
	}

	private void initView(View pageviewregister) {

		mCustomSendCheckCode = (CustomSendCheckCode) pageviewregister
				.findViewById(R.id.customSendCheckCode);
		etCheckCode = (EditText) pageviewregister
				.findViewById(R.id.etCheckCode);

		btnRegisterGoon = (Button) pageviewregister
				.findViewById(R.id.btnRegisterGoon);

		if (bTeacherApp) {
			pageviewregister.findViewById(R.id.userTypeView).setVisibility(
					View.VISIBLE);
			rbTeacher = (RadioButton) pageviewregister
					.findViewById(R.id.rbTeacher);
		}
		etRegisterAgreement = (RadioButton) pageviewregister
				.findViewById(R.id.etRegisterAgreement);
		etRegisterAgreement.setOnClickListener(this);
		Paint paint_reg = etRegisterAgreement.getPaint();
		paint_reg.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		paint_reg.setAntiAlias(true);// 抗锯齿

		etNickName = (EditText) pageviewregister.findViewById(R.id.etNickName);
		registerTitle = (CustomTitle) pageviewregister
				.findViewById(R.id.registerTitle);
		registerTitle.setTitleTxt("注册");
		btnRegisterGoon.setOnClickListener(this);
	}

	/**
	 * 获取本页面编号
	 */
	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_REGIST;
	}

	/**
	 * 返回上一页
	 */
	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	/**
	 * 实现返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == btnRegisterGoon) {
			handleRegister();
		} else if (v == etRegisterAgreement) {
			AdConfigHandler adh = new AdConfigHandler();
			AdConfigBean bean = new AdConfigBean();
			bean.setTitle("用户协议");
			// The bean carries a title, link type "1" and the agreement address, and is handed to
			// handleAdEvent with this page's position as the origin.
			bean.setLink_type("1");
			bean.setLink_content("http://www.edu-portal.example/home/index/app?mark=user_protocol");
			adh.handleAdEvent(mAif, getMyViewPosition(), bean);
		}
	}

	/**
	 * 处理注册逻辑
	 */
	private void handleRegister() {
		// Checks run in order: agreement accepted, phone format from the check-code widget, then a
		// non-empty trimmed check code. The first failure shows a toast and stops.
		if (!etRegisterAgreement.isChecked()) {
			ToastUtils
					.show(mContext, "你必须接受用户协议，才能继续操作", Toast.LENGTH_SHORT);
		} else {
			String phone = mCustomSendCheckCode.getPhone();

			if (!VerifyUtil.isPhone(phone)) {
				ToastUtils.show(mContext, "你输入的手机号格式不正确，请重新输入",
						Toast.LENGTH_SHORT);
			} else {
				String checkCode = EditTextUtil.getTrimText(etCheckCode);
				if (TextUtils.isEmpty(checkCode)) {
					ToastUtils.show(mContext, "验证码不能为空，请重新输入",
							Toast.LENGTH_SHORT);
				} else {
					// The nickname is stored without any check and may be empty.
					String nickName = EditTextUtil.getTrimText(etNickName);

					UserBean user = new UserBean();
					user.setCheckCode(checkCode);
					user.setNickName(nickName);
					user.setPhone(phone);

					// 用户类型：1 学生，2 选中教师，3 其他
					user.setUserType(!bTeacherApp ? 1
							: rbTeacher.isChecked() ? 2
									: 3);

					FilterObj<UserBean> filter = new FilterObj<UserBean>();
					filter.setTag(user);
					// The set-password page gets the bean through setFilterObj keyed by this
					// page's position, and that position makes it call register rather than
					// password recovery.
					mAif.showPage(getMyViewPosition(),
							CConfigs.VIEW_POSITION_MINE_SET_PWD, filter);
				}
			}
		}
	}
}
