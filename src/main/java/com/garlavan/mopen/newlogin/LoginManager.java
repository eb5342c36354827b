/*
 * Keeps the app-wide login state: a login flag and the current user's profile in memory, with the
 * token, user id and profile stored through LoginSetting. login and handleLoginOrRegResult save
 * the server's answer through LoginSetting.setLoginResult, and autoLogin reuses a session already
 * stored there; each of these then sets the flag. logout and deleteToken clear the stored data and
 * the flag. Server calls go through MOpenManager asynchronously, and every outcome goes to an
 * optional listener that may be null.
 */
package com.garlavan.mopen.newlogin;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.checkinfo.CheckInfoManager;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.newlogin.model.CheckCodeRequest;
import com.garlavan.mopen.newlogin.model.CheckCodeRequestPara;
import com.garlavan.mopen.newlogin.model.LoginRequest;
import com.garlavan.mopen.newlogin.model.LoginRequestPara;
import com.garlavan.mopen.newlogin.model.LoginResponse;
import com.garlavan.mopen.newlogin.model.LoginResponseResult;
import com.garlavan.mopen.newlogin.model.LogoutRequest;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.userinfo.model.UserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.UserInfoResponseResult;

public class LoginManager {

	/**
	 * Set true by autoLogin, handleLoginResult and handleLoginOrRegResult, and false by logout and
	 * deleteToken; setLogin changes it without touching stored data.
	 */
	private boolean isLogin = false;
	/**
	 * LoginSetting.setLoginResult also writes this. deleteToken clears it explicitly, and
	 * autoLogin sets it to null when no profile JSON is stored.
	 */
	private UserInfoBean mCurrentUserInfo;


	/**
	 * Holder idiom: INSTANCE is built when this nested class is first used, which happens on the
	 * first getInstance call. Class initialization runs once, so every caller gets the same
	 * object.
	 */
	private static class IntanceHolder {
		private static final LoginManager INSTANCE = new LoginManager();
	}

	public static final LoginManager getInstance() {
		return IntanceHolder.INSTANCE;
	}

	private LoginManager() {
	}

	public boolean isLogin() {
		return isLogin;
	}

	/**
	 * 获取显示名称
	 */
	public String getDisplayName(Context context) {
		// Falls back to the placeholder name when the flag is false or no profile is cached.
		return isLogin() && getmCurrentUserInfo() != null ? getmCurrentUserInfo().getNickname() : "未知名称";
	}

	public String getUserId(Context context) {
        // Reads the stored id rather than the in-memory profile, so it answers even when isLogin
        // is false; LoginSetting returns "0" if the id was never written.
        return LoginSetting.getPreferences(context).getUserId();
	}

	/**
	 * 自动登录  用户id和token都存在，则本地已经登录过
	 * @param listener 自动登录结果监听  ，可传null
	 */
	public void autoLogin(final Context context,
			OnSimpleResultListener listener) {
		// Validity is judged only from the stored user id and token; nothing is checked with the
		// server before success is reported.
		if (!LoginSetting.getPreferences(context).isValid()) {
			if (listener != null) {
				listener.onFailure("自动登录失败");
			}
		} else {
			LoginSetting setting = LoginSetting.getPreferences(context);
			// Registers the stored token and user id with MOpenManager before the profile request
			// below is issued.
			MOpenManager.registerSessionInfo(setting.getToken(), setting.getUserId());

			// Shows the cached profile at once; this may be null if no profile JSON was stored.
			setmCurrentUserInfo(LoginSetting.getPreferences(context).getUserInfo());

			UserInfoRequestPara para = new UserInfoRequestPara();
			// The refresh runs asynchronously and only onDataResult acts on it. When the server
			// returns a profile, it replaces both the stored and the in-memory copy; a failure
			// leaves the cached profile in place.
			UserInfoManager.getInstance().getUserInfo(para, new OnDataResultListener<UserInfoResponseResult>() {

				@Override
				public void onSuccess(String msg) {

				}

				@Override
				public void onFailure(String msg) {

				}

				@Override
				public void onDataResult(UserInfoResponseResult data) {
					if(data != null && data.getUserinfo() != null) {
						LoginSetting.getPreferences(context).setUserInfo(data.getUserinfo());
						setmCurrentUserInfo(data.getUserinfo());
					}
				}
			});

			// Set without waiting for the profile refresh, so the listener hears success before
			// that refresh completes.
			isLogin = true;
			CheckInfoManager.getInstance().initCheckInfo();

			if (listener != null) {
				listener.onSuccess("自动登录成功");
			}
		}
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public UserInfoBean getmCurrentUserInfo() {
		return mCurrentUserInfo;
	}

	public void setmCurrentUserInfo(UserInfoBean mCurrentUserInfo) {
		this.mCurrentUserInfo = mCurrentUserInfo;
	}

	public void login(final Context context, String userName, String password, Role role,
                      final OnDataResultListener<LoginResponseResult> listener) {
		// role must be non-null, since its value is read directly.
		LoginRequestPara para = new LoginRequestPara();
		para.setRoleid(role.getValue());
		para.setUsername(userName);
		para.setPassword(password);
		LoginRequest request = new LoginRequest();
		request.setParams(para);
		MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {

			@Override
			public void onFinished(IMopenRequest request,
                                   IMopenResponse response) {
				// A successful response can still fail here: if it converts to null or has no
				// result, it is reported as a login failure and stored state is not touched.
				if (response.isSuccess()) {
					LoginResponse userResult = MOpenManager
							.ConvertToResult(response, LoginResponse.class);
					if (userResult == null || userResult.getResult() == null) {
						if (listener != null) {
							listener.onFailure("登录失败");
						}
						return;
					}
					// State is saved before the listener is called, so listener code already sees
					// isLogin true and the new profile; onSuccess is called before onDataResult.
					handleLoginResult(userResult, context);
					if (listener != null) {
						listener.onSuccess("登录成功");
						listener.onDataResult(userResult.getResult());
					}
				} else {
					if (listener != null) {
						// Server-side rejection: the response message is appended to the failure
						// prefix.
						listener.onFailure(
								"登录失败:".concat(response.getMessage()));
					}
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				if (listener != null) {
					listener.onFailure("登录失败:".concat(message));
				}
			}
		});
	}

	/**
	 * 保存登录成功结果
	 * @param userResult 登录返回的结果
	 */
	public void handleLoginResult(LoginResponse userResult, Context context) {
		LoginSetting setting = LoginSetting.getPreferences(context);
		setting.setLoginResult(userResult);
		isLogin = true;
		// handleLoginOrRegResult does the same save but does not call initCheckInfo.
		CheckInfoManager.getInstance().initCheckInfo();
	}

	/**
	 * 保存登录或注册成功结果
	 * @param response 登录或注册返回的结果
	 */
	public void handleLoginOrRegResult(IMopenResponse response, Context context) {
		// Converts the raw response itself; setLoginResult clears the stored session if the
		// conversion or its result is null.
		LoginResponse userResult = MOpenManager.ConvertToResult(response, LoginResponse.class);
		LoginSetting setting = LoginSetting.getPreferences(context);
		setting.setLoginResult(userResult);
		isLogin = true;
	}

	/**
	 * Ends the session at the server (App.Index.logout), then clears stored data and check state
	 * but keeps mCurrentUserInfo in memory, unlike deleteToken.
	 */
	public void logout(Context context, OnSimpleResultListener listener) {
		MOpenManager.asyncNewRequestTask(new LogoutRequest(), null);
		LoginSetting setting = LoginSetting.getPreferences(context);
		setting.logout();
		isLogin = false;
		CheckInfoManager.getInstance().clearCheckState();

		if (listener != null) {
			listener.onSuccess("注销成功");
		}

	}

	/**
	 * 发送注册验证码
	 */
	public void sendCheckByRegister(String phone, final OnSimpleResultListener listener) {
		// Type 1 is the value sent for registration codes; sendCheckByFindPwd sends 2.
		sendCheck(phone, 1, listener);
	}

	/**
	 * 发送找回密码验证码
	 */
	public void sendCheckByFindPwd(String phone, final OnSimpleResultListener listener) {
		sendCheck(phone, 2, listener);
	}

	/**
	 * A server rejection and a transport failure both reach listener.onFailure with the same
	 * prefix; only a successful response gives onSuccess.
	 */
	private void sendCheck(String phone, int type, final OnSimpleResultListener listener) {
		CheckCodeRequestPara para = new CheckCodeRequestPara();
		para.setPhone(phone);
		para.setType(type);
		CheckCodeRequest request = new CheckCodeRequest();
		request.setParams(para);

		MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {

			@Override
			public void onFinished(IMopenRequest request, IMopenResponse response) {
				if (response.isSuccess()) {
					if (listener != null) {
						listener.onSuccess("发送成功，请注意查收");
					}
				} else {
					if (listener != null) {
						listener.onFailure("发送失败，".concat(response.getMessage()));
					}
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				if (listener != null) {
					listener.onFailure("发送失败，".concat(message));
				}
			}
		});
	}

	/**
	 * 清除本地登录信息，退出登录
	 */
	public void deleteToken(Context context) {
		// Local-only logout: no server request is sent, check state is left as it is and no
		// listener is told.
		isLogin = false;
		LoginSetting setting = LoginSetting.getPreferences(context);
		setting.logout();
		setmCurrentUserInfo(null);
	}
}
