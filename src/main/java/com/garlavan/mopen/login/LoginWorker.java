/*
 * Each method follows the same steps: build a request, set its params, and hand the task from
 * MOpenManager.newRequestTask to ConvertToResult with the matching response class. The worker has
 * no fields, so one instance can serve any number of calls.
 */
package com.garlavan.mopen.login;

import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.login.model.AutoLoginRequest;
import com.garlavan.mopen.login.model.AutoLoginRequestPara;
import com.garlavan.mopen.login.model.AutoLoginResponse;
import com.garlavan.mopen.model.MOpenPara;
import com.garlavan.mopen.newlogin.model.CheckCodeRequest;
import com.garlavan.mopen.newlogin.model.CheckCodeResponse;
import com.garlavan.mopen.newlogin.model.LoginRequest;
import com.garlavan.mopen.newlogin.model.LoginRequestPara;
import com.garlavan.mopen.newlogin.model.LoginResponse;

/**
 * Blocking login calls for LoginManager's worker threads.
 */
public class LoginWorker {

	/**
	 * roleid is never set here, so it goes out as 0; the check code values are passed on
	 * unchanged, even when null.
	 */
	public LoginResponse login(String name, String password, String checkCodeId, String checkCode) {
		LoginRequestPara para = new LoginRequestPara();
		para.setUsername(name);
		para.setPassword(password);
		para.setCheckcodeid(checkCodeId);
		para.setCheckcode(checkCode);
		LoginRequest request = new LoginRequest();
		request.setParams(para);
		return MOpenManager.ConvertToResult(MOpenManager.newRequestTask(request), LoginResponse.class);
	}

	public AutoLoginResponse autoLogin(String token) {
		AutoLoginRequest request = new AutoLoginRequest();
		request.setParams(new AutoLoginRequestPara(token));
		return MOpenManager.ConvertToResult(MOpenManager.newRequestTask(request), AutoLoginResponse.class);
	}

	public CheckCodeResponse getCheckCode() {
		CheckCodeRequest request = new CheckCodeRequest();
		// An empty MOpenPara turns into the params JSON {}, since this call takes no input.
		request.setParams(new MOpenPara());
		return MOpenManager.ConvertToResult(MOpenManager.newRequestTask(request), CheckCodeResponse.class);
	}
}
