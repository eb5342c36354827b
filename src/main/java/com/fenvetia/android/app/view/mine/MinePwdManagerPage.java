/*
 * Shows two rows, change password and find password, and opens the matching page when one is
 * tapped. The find-password page gets the current user's username as the tag. Back and the back
 * key return to the previous page with nothing.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.newlogin.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Security centre: change the password, or set a new one through a check code sent to the phone.
 */
public class MinePwdManagerPage extends BasePage {

	private ActivityInterface mAif;
	/**
	 * The switch below maps position 0 to the first label and position 1 to the second, so the
	 * order here must match it.
	 */
	private String items[] = { "修改密码", "找回密码" };

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Any other position is ignored.
			switch (position) {
			case 0:
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_MODIFY_PWD, null);
				break;
			case 1:
				// The find-password page fills in the phone number from the tag.
				FilterObj<Object> filter = new FilterObj<Object>();
				// The username is read at tap time, so it follows the user logged in at that
				// moment.
				filter.setTag(LoginManager.getInstance().getmCurrentUserInfo().getUsername());
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_FIND_PWD, filter);
				break;
			default:
				break;
			}
		}
	};

	public MinePwdManagerPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		mAif = aif;
		CustomTitle title = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		title.setTitleTxt("安全中心");
		ListView listView = (ListView) rootview.findViewById(R.id.commonListView);
		listView.setOnItemClickListener(mOnItemClickListener);
		SimpleItemAdapter adapter = new SimpleItemAdapter(context);
		// The adapter gets its own list built from the two labels, before it is attached to the
		// list view.
		adapter.notifyDataSetChanged(new ArrayList<String>(Arrays.asList(items)));
		listView.setAdapter(adapter);
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_PWD_MANAGER;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}
}
