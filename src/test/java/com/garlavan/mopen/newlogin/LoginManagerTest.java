/*
 * Covers the account side of the app: which logins are accepted, registering with a text-message
 * code, changing and resetting the password, and editing the profile until logout. Each step reads
 * its Result with ok() or refused(). Later logins serve as the proof that an earlier password
 * change took effect.
 */
package com.garlavan.mopen.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlavan.mopen.ManagerTestBase;
import com.garlavan.mopen.password.PasswordManager;
import com.garlavan.mopen.register.RegisterManager;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.userinfo.model.UserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.UserInfoResponseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest extends ManagerTestBase {

	@Test
	public void loginTakesOnlyTheRightPasswordOfATeacher() {
		// Three login outcomes are checked. A wrong password is refused with 密码错误, and the
		// 13900000001 account is refused with 学生账号 even with the right password. Only the right
		// teacher password succeeds, and it leaves isLogin true.
		assertTrue(login("13800000001", "654321").refused().contains("密码错误"));
		assertTrue(login("13900000001", "123456").refused().contains("学生账号"));
		assertEquals("王芳", login("13800000001", "123456").ok().getUserInfo().getNickname());
		assertTrue(LoginManager.getInstance().isLogin());
	}

	@Test
	public void registeredUserLogsInAndHisNewPasswordHolds() {
		String phone = "13700000001";
		Result<Object> sms = new Result<Object>();
		LoginManager.getInstance().sendCheckByRegister(phone, sms);
		sms.ok();
		Result<Object> wrongCode = new Result<Object>();
		// 000000 is used as a wrong code. The accepted code is the one server.getSmsCode returns
		// for the same phone below.
		RegisterManager.getInstance().register(context, phone, "abc123", "000000", 2, wrongCode);
		wrongCode.refused();
		Result<Object> reg = new Result<Object>();
		RegisterManager.getInstance().register(context, phone, "abc123", server.getSmsCode(phone), 2, reg);
		reg.ok();
		login(phone, "abc123").ok();

		Result<Object> badOld = new Result<Object>();
		PasswordManager.getInstance().changePassword("nope", "xyz789", badOld);
		badOld.refused();
		Result<Object> change = new Result<Object>();
		PasswordManager.getInstance().changePassword("abc123", "xyz789", change);
		change.ok();
		// After the change, the old password must fail and the new one must pass.
		login(phone, "abc123").refused();
		login(phone, "xyz789").ok();

		Result<Object> sms2 = new Result<Object>();
		// findPassword receives the code that getSmsCode returns after this second send, and the
		// reset succeeds with it.
		LoginManager.getInstance().sendCheckByFindPwd(phone, sms2);
		sms2.ok();
		Result<Object> found = new Result<Object>();
		PasswordManager.getInstance().findPassword(phone, server.getSmsCode(phone), "qwe456", found);
		found.ok();
		login(phone, "qwe456").ok();
	}

	@Test
	public void changedNameHoldsUntilLogout() {
		login("13800000001", "123456").ok();
		UserInfoBean bean = new UserInfoBean();
		bean.setNickname("王老师");
		Result<ModifyUserInfoResponseResult> modify = new Result<ModifyUserInfoResponseResult>();
		// The bean sets only the nickname. The service_name check below shows that the other
		// profile fields survive this partial change.
		UserInfoManager.getInstance().modifyUserInfo(context, new ModifyUserInfoRequestPara(null, bean), modify);
		modify.ok();
		Result<UserInfoResponseResult> info = new Result<UserInfoResponseResult>();
		UserInfoManager.getInstance().getUserInfo(new UserInfoRequestPara(), info);
		assertEquals("王老师", info.ok().getUserinfo().getNickname());
		assertEquals("数学", info.data.getUserinfo().getService_name());

		// After logout, the same info call must be refused with 请先登录, so the profile is served
		// only while someone is logged in.
		LoginManager.getInstance().logout(context, null);
		Result<UserInfoResponseResult> after = new Result<UserInfoResponseResult>();
		UserInfoManager.getInstance().getUserInfo(new UserInfoRequestPara(), after);
		assertTrue(after.refused().contains("请先登录"));
	}
}
