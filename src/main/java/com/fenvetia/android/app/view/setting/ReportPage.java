/*
 * Builds the feedback form. The title's back arrow and the OK button both call this page's
 * onClick, which either goes back or checks and sends the typed text. Non-empty text is wrapped
 * with a version string into a FeedbackRequestPara and sent through FeedbackManager. Success
 * toasts thanks and returns to the previous page, and failure shows BasePage's error view.
 */
package com.fenvetia.android.app.view.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.feedback.FeedbackManager;
import com.garlavan.mopen.feedback.model.FeedbackRequestPara;
import com.garlavan.mopen.feedback.model.FeedbackResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;

public class ReportPage extends BasePage implements View.OnClickListener {

	private Context mContext;
	private Button OkBtn;
	private EditText editText;
	private ActivityInterface mAif;

	public ReportPage(Context context, View root, ActivityInterface aif) {
		super(context, root, aif);
		mContext = context;
		mAif = aif;

		initView(root);
	}

	public void initView(View root) {
		CustomTitle title = (CustomTitle) root.findViewById(R.id.commonTitle);
		OkBtn = (Button) root.findViewById(R.id.OkBtn);
		editText = (EditText) root.findViewById(R.id.editText);

		title.setTitleTxt("反馈");
		title.getTitleImgBtn().setVisibility(View.GONE);
		// The back arrow's clicks reach onClick, which tells them apart from OkBtn by the view id
		// rather than by reference.
		title.setOnTitleBackClickListener(this);

		OkBtn.setOnClickListener(this);
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_HELP_REPORT;
	}

	@Override
	public void goBack() {
		// Passing null to showPrevious hands no data back to the previous page.
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press is consumed and taken as a back action.
		goBack();
		return true;
	}

	public void onClick(View v) {
		// OkBtn sends, and the title's back arrow goes back.
		if (v == OkBtn) {
			onOKClick();
		} else if (v.getId() == R.id.iv_back) {
			goBack();
		}
	}

	private void onOKClick() {
		String content = editText.getText().toString();
		// Only zero-length text is stopped here; whitespace-only text passes TextUtils.isEmpty and
		// is sent.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showShort(mContext, "请输入内容！");
			return;
		}
		sendFeedBack(content);
	}

	private void sendFeedBack(String content) {
		 String version = getversion();
		// The request carries a false flag, the version from getversion, and the text exactly as
		// typed.
		FeedbackRequestPara para = new FeedbackRequestPara(false, version, content);
		FeedbackManager.getInstance().sendFeeback(para, new OnDataResultListener<FeedbackResponseResult>() {
			// The result body is not used; the outcome is handled in onSuccess and onFailure.
			@Override
			public void onDataResult(FeedbackResponseResult data) {
			}
			@Override
			public void onSuccess(String msg) {
				ToastUtils.showLong(mContext, "提交成功，谢谢反馈！");
				// The page is left only after the server accepts the feedback, so a failure keeps
				// the typed text in editText for another try.
				goBack();
			}
			@Override
			public void onFailure(String msg) {
				showErrorView(msg);
			}
		});
	}

	public String getversion(){
		// 直接写死1
		return "1";
	}

}
