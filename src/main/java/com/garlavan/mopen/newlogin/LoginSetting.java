/*
 * Stores the login session in a private SharedPreferences file named user_setting: token, user id,
 * names, session token, login time and the profile as Gson JSON. A single lazily created instance
 * holds the preferences and one shared editor. Every setter commits at once, so each value is
 * written when the call returns. setLoginResult and setAuloginResult fill the fields from a server
 * answer and fall back to logout on a null answer. logout resets each field and ends the
 * MOpenManager session.
 */
package com.garlavan.mopen.newlogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.login.model.AutoLoginResponse;
import com.garlavan.mopen.login.model.AutoLoginResponseResult;
import com.garlavan.mopen.newlogin.model.LoginResponse;
import com.garlavan.mopen.newlogin.model.LoginResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.util.StringUtil;

public class LoginSetting {
	private static final String NAME = "user_setting";

	/**
	 * Built from the first context passed to getPreferences; contexts passed later are ignored.
	 */
	private static LoginSetting mInstance;
	private SharedPreferences mPref;
	/**
	 * One editor is reused by all setters, and each put is committed right away.
	 */
	private SharedPreferences.Editor mEditor;

	private String KEY_USER_ID = "userid";
	private String KEY_DISPLAYNAME = "display_name";
	private String KEY_NAME = "name";
    private String KEY_TOKEN = "token";
	private String KEY_SESSION_TOKEN = "sesstion_token";
    private String KEY_LOGIN_TIME = "loginTime";
    private String KEY_USER_INFO = "user_info";

    private LoginSetting(Context context) {
		mPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		mEditor = mPref.edit();
		mEditor.commit();
	}

	public static LoginSetting getPreferences(Context context) {
		if (mInstance == null) {
			mInstance = new LoginSetting(context);
		}
		return mInstance;
	}

	public void setStringValue(String key, String value) {
		mEditor.putString(key, value);
		mEditor.commit();
	}

	public String getStringVaue(String key, String defValue) {
		return mPref.getString(key, defValue);
	}

	public void setIntValue(String key, int value) {
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public int getIntVaue(String key, int defValue) {
		return mPref.getInt(key, defValue);
	}


	/* 各种字段的get/set */

	public String getUserId() {
		// Returns "0" when the key was never written, but an empty string after logout, because
		// logout stores one.
		return getStringVaue(KEY_USER_ID, "0");
	}

    public void setUserId(String value) {
        setStringValue(KEY_USER_ID, value);
    }

	public String getDisplayName() {
		return getStringVaue(KEY_DISPLAYNAME, "");
	}

	public void setDidplayName(String displayName) {
		setStringValue(KEY_DISPLAYNAME, displayName);
	}

	public String getName() {
		return getStringVaue(KEY_NAME, "");
	}

	public void setName(String name) {
		setStringValue(KEY_NAME, name);
	}

	public String getToken() {
		return getStringVaue(KEY_TOKEN, "");
	}

	public void setToken(String token) {
		setStringValue(KEY_TOKEN, token);
	}

	public String getSessionToken() {
		return getStringVaue(KEY_SESSION_TOKEN, "");
	}

	public void setSessionToken(String sesstionToken) {
		setStringValue(KEY_SESSION_TOKEN, sesstionToken);
	}

    public int getLoginTime() {
        return getIntVaue(KEY_LOGIN_TIME, 0);
    }

	public void setLoginTime(int time) {
		setIntValue(KEY_LOGIN_TIME, time);
	}


    /**
     * 判断自动登录是否有效   用户id不为空 并且 Token不为空
     */
	public boolean isValid() {
		// LoginManager.autoLogin gates on this check. setAuloginResult writes a user id but no
		// token, so the token has to come from setLoginResult.
		return !StringUtil.isNullOrEmptyOrSpace(getUserId())
				&& !StringUtil.isNullOrEmptyOrSpace(getToken());
	}

    /**
     * 保存登录结果
     */
	public void setLoginResult(LoginResponse login) {
		// A null answer or a missing result wipes all stored session data instead of keeping the
		// previous login.
		if ((login == null) || (login.getResult() == null)) {
			logout();
		} else {
			LoginResponseResult data = login.getResult();
			setToken(data.getToken());
			UserInfoBean bean = data.getUserInfo();
            setUserInfo(bean);
			// Also updates LoginManager's in-memory profile, so the stored and in-memory copies
			// match after a login.
			LoginManager.getInstance().setmCurrentUserInfo(bean);
			// The stored user id is the profile's sys_id, so bean must be non-null here.
			setUserId(bean.getSys_id());
			setToken(data.getToken());
			// Hands the new token and sys_id to MOpenManager; autoLogin later registers the same
			// pair from storage.
			MOpenManager.registerSessionInfo(data.getToken(), bean.getSys_id());
		}
	}

	public void setUserInfo(UserInfoBean bean) {
        String jsonStr = "";
        // A null bean is stored as an empty string, which getUserInfo reads back as null.
        if(bean != null) {
            Gson gson = new Gson();
			jsonStr = gson.toJson(bean);
        }
		setStringValue(KEY_USER_INFO, jsonStr);
	}

	public UserInfoBean getUserInfo() {
		String userInfo = getStringVaue(KEY_USER_INFO, "");
		UserInfoBean bean = null;
		// An empty or absent entry gives null rather than an empty bean.
		if(!TextUtils.isEmpty(userInfo)) {
			Gson gson = new Gson();
			bean = gson.fromJson(userInfo, UserInfoBean.class);
		}
        return bean;
    }

    /**
     * 保存自动登录结果
     */
	public void setAuloginResult(AutoLoginResponse autoLogin) {
		// Same null fallback as setLoginResult. This path writes the id, names, session token and
		// login time, but leaves the token and profile untouched.
		if ((autoLogin == null) || (autoLogin.getResult() == null)) {
			logout();
		} else {
			AutoLoginResponseResult data = autoLogin.getResult();
			setUserId(data.getUserId());
			setDidplayName(data.getDisplayName());
			setName(data.getName());
			setSessionToken(data.getSessionToken());
			setLoginTime(data.getLoginTime());
		}
    }


	/**
	 * Overwrites each key rather than removing it, so getUserId then returns an empty string, not
	 * its "0" default. The MOpenManager session is ended last.
	 */
	public void logout() {
		setToken("");
		setUserId("");
		setDidplayName("");
		setName("");
        setSessionToken("");
        setUserInfo(null);
		setLoginTime(0);
		MOpenManager.logout();
	}
}
