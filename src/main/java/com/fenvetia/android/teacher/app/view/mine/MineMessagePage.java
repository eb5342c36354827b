/*
 * Shows a message page with its title bar set, and closes it on back, handing no filter to the
 * page beneath.
 */
package com.fenvetia.android.teacher.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.fenvetia.android.control.CConfigs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;

/**
 * 我的消息: the teacher's message list; no manager serves messages, so the list stays empty.
 */
public class MineMessagePage extends BasePage {
	private ActivityInterface mAif;

	public MineMessagePage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		// Kept here because BasePage keeps its own copy private.
		mAif = aif;
		CustomTitle commonTitle = (CustomTitle) view.findViewById(R.id.commonTitle);
		commonTitle.setTitleTxt("我的消息");
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_MESSAGE;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true after going back, so MainController, which passes only the back key here,
		// does not call goBack a second time.
		goBack();
		return true;
	}
}
