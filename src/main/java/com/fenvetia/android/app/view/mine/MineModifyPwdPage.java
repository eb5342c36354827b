/*
 * A password-change screen: the constructor finds the three CustomInputPwdView fields and the OK
 * button in the given root view, and a tap on OK runs modifyPwd. modifyPwd checks that the new and
 * confirmation entries match and that the new entry passes its own validation. It then passes the
 * old and new values to PasswordManager.changePassword. The listener toasts the returned message
 * and, on success only, returns to the previous page through the ActivityInterface.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.fenvetia.android.app.view.common.CustomInputPwdView;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnSimpleResultListener;
import com.garlavan.mopen.password.PasswordManager;

/**
 * "修改密码"页面
 */
public class MineModifyPwdPage extends BasePage  implements OnClickListener{
	private Context mContext;
    private ActivityInterface mAif;
    
	private Button btnOK;
	private CustomTitle mTitle;
	private CustomInputPwdView etPwd;
	private CustomInputPwdView etNewPwd;
	private CustomInputPwdView etConfirmPwd;
	private boolean isFinishedInit = false;
	/**
	 * @param context 上下文
	 * @param rootview 根view
	 * @param aif 标题页面切换接口对象
	 */
	public MineModifyPwdPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		// Views are looked up once here, and every later method uses them without null checks, so
		// the layout must contain all five ids.
		initView(rootview);
	}

	private void initView(View v1) {
		mTitle = (CustomTitle) v1.findViewById(R.id.commonTitle);
		etPwd = (CustomInputPwdView) v1.findViewById(R.id.oldPwdView);
		etNewPwd = (CustomInputPwdView) v1.findViewById(R.id.newPwdView);
		etConfirmPwd = (CustomInputPwdView) v1.findViewById(R.id.confirmPwdView);
		
		etPwd.setHint("输入原登录密码");
		etNewPwd.setHint("请输入新密码,不少于8位");
		etConfirmPwd.setHint("输入一次新密码");
		
		btnOK = (Button) v1.findViewById(R.id.btn_ok);

		mTitle.setTitleTxt("修改密码");
		btnOK.setOnClickListener(this);
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_MODIFY_PWD;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not only Back, goes to goBack and is reported as handled.
		goBack();
		return true;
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
		if(v == btnOK){
			modifyPwd();
		}
	}

	private void modifyPwd() {
		String oldPwd = etPwd.getValue();
		String confirmOldPwd = etConfirmPwd.getValue();
		
		String newPwd = etNewPwd.getValue();
		// Only the new and confirmation entries are compared; the old password is not checked
		// locally. For example, "abc12345" against "abc1234" shows the mismatch toast and sends no
		// request, and validateInput is never reached.
		if(!newPwd.equals(confirmOldPwd)){
			ToastUtils.show(mContext, "两次输入不一致，请重新输入", Toast.LENGTH_SHORT);
			return;
		}
		// The rule for a valid entry lives in CustomInputPwdView; when it returns false this
		// method just stops without its own message.
		if(!etNewPwd.validateInput())
			return;
		
		final PasswordManager passwordManager = PasswordManager.getInstance();
		passwordManager.changePassword(oldPwd, newPwd, new OnSimpleResultListener(){

			@Override
			public void onSuccess(String data) {
				// The server's data string is shown as the message and the page closes; onFailure
				// only toasts, so the user stays here and can retry.
				ToastUtils.show(mContext, data, Toast.LENGTH_SHORT);
				goBack();
			}

			@Override
			public void onFailure(String errMsg) {
				ToastUtils.show(mContext, errMsg, Toast.LENGTH_SHORT);
			}
			
		});
	}

	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onLocationChanged(Location location) {
		super.onLocationChanged(location);
		// Only prints the coordinates to standard output after the base handling.
		System.out.println(location.getLatitude()
				+","+location.getLongitude());
	}
	
}
