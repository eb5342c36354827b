/*
 * Sends password change and password reset requests through MOpenManager's asynchronous task and
 * reports the outcome to an OnSimpleResultListener as a message string. Each method builds a
 * parameter object, wraps it in its request type and registers a callback. A success response
 * yields one fixed success message, while a non-success response or an HTTP failure yields a
 * failure prefix joined with the server or library message. Unlike in OrderManager, the request is
 * sent even when the listener is null, and each callback checks for null before calling it.
 */
package com.garlavan.mopen.password;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.password.model.ChangePwdRequest;
import com.garlavan.mopen.password.model.ChangePwdRequestPara;
import com.garlavan.mopen.password.model.FindPwdRequest;
import com.garlavan.mopen.password.model.FindPwdRequestPara;

public class PasswordManager {

	public static final PasswordManager getInstance() {
		return IntanceHolder.INSTANCE;
	}

	public void changePassword(String oldPwd, String newPwd,
			final OnSimpleResultListener listener) {
		// The old and new passwords travel in ChangePwdRequestPara; only isSuccess and the message
		// of the response are read, never its result body.
		ChangePwdRequestPara params = new ChangePwdRequestPara();
		params.setOldpassword(oldPwd);
		params.setNewpassword(newPwd);
		ChangePwdRequest request = new ChangePwdRequest();
		request.setParams(params);
		MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {

			@Override
			public void onFinished(IMopenRequest request,
					IMopenResponse response) {
				if (response.isSuccess()) {
					if (listener != null)
						listener.onSuccess("你已经成功修改密码");
				} else {
					if (listener != null)
						listener.onFailure("修改密码失败:".concat(response.getMessage()));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null)
					listener.onFailure("修改密码失败:".concat(msg));
			}
		});
	}

	public void findPassword(String phone, String verify, String newPwd,
			final OnSimpleResultListener listener) {
		// Resets the password using the phone, the verify code and the new password, with the same
		// messages as changePassword, so message text alone does not tell the two requests apart.
		FindPwdRequestPara params = new FindPwdRequestPara();
		params.setPhone(phone);
		params.setVerify(verify);
		params.setNewpassword(newPwd);
		FindPwdRequest request = new FindPwdRequest();
		request.setParams(params);
		MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {

			@Override
			public void onFinished(IMopenRequest request,
					IMopenResponse response) {
				if (response.isSuccess()) {
					if (listener != null)
						listener.onSuccess("你已经成功修改密码");
				} else {
					if (listener != null)
						listener.onFailure("修改密码失败:".concat(response.getMessage()));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null)
					listener.onFailure("修改密码失败:".concat(msg));
			}
		});
	}

	private static class IntanceHolder {
		private static final PasswordManager INSTANCE = new PasswordManager();
	}
}
