/*
 * Shows a fixed two-row list with the app name and the installed version. A SimpleItemAdapter gets
 * the labels as a list and the values in a map keyed by the same labels. The version comes from
 * the package manager for this package, falling back to CConfigs.SOFT_VERSION. Back and the back
 * key return to the previous page.
 */
package com.fenvetia.android.app.view.setting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * About page: the app's name and the version installed.
 */
public class AboutPage extends BasePage {

	private ActivityInterface mAif;

	public AboutPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		mAif = aif;
		CustomTitle title = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		title.setTitleTxt("关于");
		ListView listView = (ListView) rootview.findViewById(R.id.commonListView);
		SimpleItemAdapter adapter = new SimpleItemAdapter(context, -1, false);
		ArrayList<String> items = new ArrayList<String>();
		items.add("应用名称");
		items.add("当前版本");
		// The map's keys are the same strings as the row labels above.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("应用名称", context.getString(R.string.app_name));
		infos.put("当前版本", getVersionName(context));
		adapter.notifyDataSetChanged(items);
		adapter.notifyDataSetChanged(infos);
		listView.setAdapter(adapter);
	}

	// The installed package's version, else the one the app is built as
	private String getVersionName(Context context) {
		String version = null;
		try {
			// Flag 0 asks the package manager for no extra package details.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Both a failed lookup and a package without a version name fall back to the built-in
		// version.
		return version != null ? version : CConfigs.SOFT_VERSION;
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_ABOUT;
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
