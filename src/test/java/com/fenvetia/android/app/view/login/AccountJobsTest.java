package com.fenvetia.android.app.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.view.WebViewPage;
import com.fenvetia.android.app.view.mine.MineCenterPage;
import com.fenvetia.android.teacher.AppTestBase;
import com.fenvetia.android.teacher.MainActivity;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.ManagerTestBase.Result;
import com.garlavan.mopen.checkinfo.CheckInfoManager;
import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.newlogin.LoginSetting;
import com.garlavan.mopen.newlogin.model.LoginResponseResult;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.userinfo.model.UserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.UserInfoResponseResult;
import com.telvifen.android.teacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs through MainActivity and the real pages: log in, stay logged in, register,
 * forgotten and changed password, log out.
 */
public class AccountJobsTest extends AppTestBase {

	@Test
	public void mineTabHeadAsksForLoginAndThenShowsTheUser() throws InterruptedException {
		click(activity.findViewById(R.id.btn_bottom_mine));
		TextView name = (TextView) activity.findViewById(R.id.mineHeadName);
		assertEquals("点击登录", name.getText().toString());
		View list = name;
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		((ListView) list).performItemClick(null, 0, 0);
		run(500);
		// the profile centre is guarded: the login page comes instead
		assertEquals(4096, current().getPosition());
		loginOnPage(TEACHER, PASSWORD);
		assertEquals(1, current().getPosition());
		assertTrue(screen(), screen().contains("王芳") && screen().contains("ID:T1001"));
	}

	@Test
	public void loginPageChecksItsFieldsAndShowsTheServersRefusal() throws InterruptedException {
		open(4096, null);
		loginOnPage("1380000", PASSWORD);
		assertEquals(activity.getString(R.string.login_username_error), ShadowToast.getTextOfLatestToast());
		loginOnPage(TEACHER, "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		loginOnPage(TEACHER, "654321");
		assertEquals(4096, current().getPosition());
		assertTrue(screen(), screen().contains("用户名或密码错误"));
		assertFalse(LoginManager.getInstance().isLogin());
		// a tap on the error brings the form back
		click(view(R.id.layout_error_root_id));
		assertTrue(screen(), screen().contains("忘记密码") && !screen().contains("用户名或密码错误"));
	}

	@Test
	public void nextStartRestoresTheStoredUserAndRefreshesIt() throws InterruptedException {
		login();
		UserInfoBean stored = LoginSetting.getPreferences(activity).getUserInfo();
		stored.setNickname("旧名");
		LoginSetting.getPreferences(activity).setUserInfo(stored);
		// a new start: nothing in memory, only what LoginSetting keeps
		LoginManager.getInstance().setLogin(false);
		LoginManager.getInstance().setmCurrentUserInfo(null);
		CheckInfoManager.getInstance().clearCheckState();
		MOpenManager.logout();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		run(4000);
		assertTrue(LoginManager.getInstance().isLogin());
		assertEquals("王芳", LoginManager.getInstance().getmCurrentUserInfo().getNickname());
		click(activity.findViewById(R.id.btn_bottom_mine));
		assertTrue(screen(), screen().contains("认证未通过"));
		assertTrue(open(36868, null) instanceof MineCenterPage);
	}

	@Test
	public void registerWithACheckCodeLogsTheNewTeacherIn() throws InterruptedException {
		String phone = "13700000002";
		open(4096, null);
		click(view(R.id.tv_reg));
		assertEquals(12327, current().getPosition());
		type(view(R.id.etRegisterUserName), phone);
		click(view(R.id.btnSend));
		type(view(R.id.etCheckCode), server.getSmsCode(phone));
		click(view(R.id.etRegisterAgreement));
		assertTrue(current().getPage() instanceof WebViewPage);
		assertTrue(screen(), screen().contains("用户协议"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(view(R.id.btnRegisterGoon));
		assertEquals(12321, current().getPosition());
		type(view(R.id.etPwd), "abcd1234");
		click(view(R.id.btn_ok));
		assertEquals(1, current().getPosition());
		assertEquals(phone, LoginManager.getInstance().getmCurrentUserInfo().getUsername());
		assertEquals(null, tryLogin(phone, "abcd1234"));
	}

	@Test
	public void forgottenPasswordSetsANewOneThatLogsIn() throws InterruptedException {
		open(4096, null);
		type(view(R.id.et_username), TEACHER);
		click(view(R.id.tv_forget_pwd));
		assertEquals(12313, current().getPosition());
		click(view(R.id.btnSend));
		type(view(R.id.etCheckCode), server.getSmsCode(TEACHER));
		click(view(R.id.btn_ok));
		type(view(R.id.etPwd), "newpass88");
		click(view(R.id.btn_ok));
		assertEquals("你已经成功修改密码", ShadowToast.getTextOfLatestToast());
		assertEquals(4096, current().getPosition());
		assertTrue(tryLogin(TEACHER, PASSWORD).contains("用户名或密码错误"));
		loginOnPage(TEACHER, "newpass88");
		assertTrue(LoginManager.getInstance().isLogin());
		assertEquals(1, current().getPosition());
	}

	@Test
	public void securityCentreChangesThePasswordAndOffersToFindIt() throws InterruptedException {
		login();
		open(36897, null);
		ListView items = (ListView) view(R.id.commonListView);
		items.performItemClick(null, 0, 0);
		run(500);
		assertEquals(36900, current().getPosition());
		changePassword(PASSWORD, "abcd5678", "abcd5678");
		assertEquals("你已经成功修改密码", ShadowToast.getTextOfLatestToast());
		assertEquals(36897, current().getPosition());
		((ListView) view(R.id.commonListView)).performItemClick(null, 1, 1);
		run(500);
		assertEquals(12313, current().getPosition());
		assertEquals(TEACHER, ((EditText) view(R.id.etRegisterUserName)).getText().toString());
		assertTrue(tryLogin(TEACHER, PASSWORD).contains("用户名或密码错误"));
		assertEquals(null, tryLogin(TEACHER, "abcd5678"));
	}

	@Test
	public void changePasswordRefusesAMismatchAShortOneAndAWrongOldOne() throws InterruptedException {
		login();
		open(36900, null);
		changePassword(PASSWORD, "abcd5678", "abcd5679");
		assertEquals("两次输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		changePassword(PASSWORD, "abc56", "abc56");
		assertEquals("密码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		changePassword("999999", "abcd5678", "abcd5678");
		assertEquals("修改密码失败:原密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(36900, current().getPosition());
	}

	@Test
	public void logoutFromSettingsEndsTheSessionAndGuardedPagesAskForLoginAgain() throws InterruptedException {
		login();
		LoginSetting setting = LoginSetting.getPreferences(activity);
		String token = setting.getToken();
		String userId = setting.getUserId();
		open(12295, null);
		click(view(R.id.settingExit));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.txtOK));
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, current().getPosition());
		assertFalse(LoginManager.getInstance().isLogin());
		assertFalse(setting.isValid());
		// the server dropped the session too
		MOpenManager.registerSessionInfo(token, userId);
		Result<UserInfoResponseResult> info = new Result<UserInfoResponseResult>();
		UserInfoManager.getInstance().getUserInfo(new UserInfoRequestPara(), info);
		assertTrue(info.refused().contains("请先登录"));
		MOpenManager.logout();
		assertTrue(open(36868, null) instanceof LoginPage);
	}

	private void loginOnPage(String phone, String password) throws InterruptedException {
		type(view(R.id.et_username), phone);
		type(view(R.id.etPwd), password);
		click(view(R.id.btn_login));
	}

	private void changePassword(String old, String pwd, String confirm) throws InterruptedException {
		type(view(R.id.oldPwdView).findViewById(R.id.etPwd), old);
		type(view(R.id.newPwdView).findViewById(R.id.etPwd), pwd);
		type(view(R.id.confirmPwdView).findViewById(R.id.etPwd), confirm);
		click(view(R.id.btn_ok));
	}

	/** Logs in through the login manager; null, or the refusal. */
	private String tryLogin(String phone, String password) {
		Result<LoginResponseResult> login = new Result<LoginResponseResult>();
		LoginManager.getInstance().login(activity, phone, password, Role.TEACHER, login);
		return login.await().failure;
	}

	private View view(int id) {
		return current().getView().findViewById(id);
	}

	private static void type(View field, String text) {
		((EditText) field).setText(text);
	}

	private static void click(View view) throws InterruptedException {
		view.performClick();
		run(1500);
	}
}
