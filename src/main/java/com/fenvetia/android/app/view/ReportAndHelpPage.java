/*
 * Shows the help web page with a right text button labelled 反馈 in its title bar; tapping it asks
 * the activity interface to open the report page, passing this page's position as the origin.
 */
package com.fenvetia.android.app.view;

import android.content.Context;
import android.view.View;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;

/**
 * 帮助页面
 */
public class ReportAndHelpPage extends WebViewPage {

    private View.OnClickListener reportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivityInterface().showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_REPORT, null);
        }
    };

    public ReportAndHelpPage(Context mContext, View myview, ActivityInterface aif) {
        super(mContext, myview, aif);
        getmTitleView().setRightTxtBtn("反馈", reportListener);
    }

    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_HELP_REPORT;
    }

}
