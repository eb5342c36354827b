/*
 * Shows the login form and runs login. The login button hides the keyboard, validates the inputs
 * and calls LoginManager with a role chosen from the app type. A data result saves the
 * private-teacher flag and the user name in shared preferences, then returns to the previous page
 * through ActivityInterface. The forget-password link opens the recovery page with the typed user
 * name, and the register link opens the registration page. The saved user name is read back into
 * the field when the view is built, so the last successful login prefills the form.
 */
package com.fenvetia.android.app.view.login;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvetia.android.app.view.common.CustomInputPwdView;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.SharePreferenceUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.VerifyUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.newlogin.model.LoginResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

public class LoginPage extends BasePage implements View.OnClickListener {

	private Context mContext;

	private Button btn_login;

	private EditText et_username;

	private CustomInputPwdView pwdView;

	private TextView tv_forget_pwd;

	private TextView tv_reg;

	/**
	 * Shared-preferences key for the user name of the last login that produced a data result;
	 * initView reads it back to prefill the field.
	 */
	private String KEY_USERNAME = "userNameKey";

	private CustomTitle loginTitle;

	private ActivityInterface mAif;

	public LoginPage(Context context, View dialogView, ActivityInterface aif) {
		super(context, dialogView, aif);
		mContext = context;
		// initView runs before mAif is assigned, so it must not call into ActivityInterface.
		initView(dialogView);
		mAif = aif;
	}

	private void initView(View pageviewlogin) {
		et_username = (EditText) pageviewlogin.findViewById(R.id.et_username);

		pwdView = (CustomInputPwdView) pageviewlogin
				.findViewById(R.id.pwdView);

		pwdView.setHint(R.string.login_hit_pwd);

		btn_login = (Button) pageviewlogin.findViewById(R.id.btn_login);

		tv_forget_pwd = (TextView) pageviewlogin
				.findViewById(R.id.tv_forget_pwd);

		tv_reg = (TextView) pageviewlogin.findViewById(R.id.tv_reg);

		loginTitle = (CustomTitle) pageviewlogin.findViewById(R.id.loginTitle);

		Paint paint_foget = tv_forget_pwd.getPaint();
		paint_foget.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		paint_foget.setAntiAlias(true);// 抗锯齿

		Paint paint_reg = tv_reg.getPaint();
		paint_reg.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		paint_reg.setAntiAlias(true);// 抗锯齿

		loginTitle.setTitleTxt("登录");

		btn_login.setOnClickListener(this);

		tv_forget_pwd.setOnClickListener(this);

		tv_reg.setOnClickListener(this);

		// 设置用户名
		et_username
				.setText(SharePreferenceUtil.getString(mContext, KEY_USERNAME));

	}

	@Override
	public void onClick(View v) {
		if (v == btn_login) {// 用户登录

			// The soft keyboard is hidden for both the user-name field and the inner password
			// field before the login attempt starts.
			mAif.hideSoftInput(et_username);
			mAif.hideSoftInput(pwdView.getPwdView());
			handleLogin();

		} else if (v == tv_forget_pwd) {// 找回密码

			FilterObj<String> filterObj = new FilterObj<String>();
			// The trimmed user name goes along as the filter tag for the recovery page; it is not
			// validated here and may be empty.
			filterObj
					.setTag(com.fenvetia.android.tools.EditTextUtil
							.getTrimText(et_username));

			mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_FIND_PWD,
					filterObj);

		} else if (v == tv_reg) { // 注册
			mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_REGIST, null);
		}

	}

	/**
	 * 处理登录
	 */
	private void handleLogin() {
		// Checks run in order: phone format first, then a non-empty password. One toast shows per
		// click, and the network call starts only when both pass.
		final String userName = et_username.getText().toString().trim();
		if (!VerifyUtil.isPhone(userName)) {
			Toast.makeText(mContext, R.string.login_username_error,
					Toast.LENGTH_SHORT).show();
		} else {
			String password = pwdView.getValue();
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showShort(mContext, "密码不能为空");
			} else {

				// The role depends only on the build: the student app sends STUENDT, and any other
				// app sends TEACHER.
				Role role = BaseApplication.getInstance().isStudentApp() ? Role.STUENDT
						: Role.TEACHER;
				LoginManager.getInstance().login(mContext, userName, password,
						role, new OnDataResultListener<LoginResponseResult>() {

							// onSuccess does nothing; the page only leaves from onDataResult.
							@Override
							public void onSuccess(String msg) {
							}

							@Override
							public void onFailure(String msg) {
								showErrorView(msg);
							}

							@Override
							public void onDataResult(LoginResponseResult data) {
								// The private-teacher flag changes only when the response carries
								// user info, becoming true when its role id equals "2". With no
								// user info the earlier flag stays.
								UserInfoBean user = data.getUserInfo();
								if (user != null)
									SettingUtil.setPrivateTeacher(mContext,
											user.getRole_id().equals("2"));

								// The user name is stored only after a data result, so a failed
								// login never overwrites the saved name.
								SharePreferenceUtil.putString(mContext,
										KEY_USERNAME, userName);
								mAif.showPrevious(null);
							}
						});
			}
		}
	}
}
