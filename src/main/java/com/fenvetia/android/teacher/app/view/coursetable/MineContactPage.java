/*
 * Collects a phone, QQ, WeChat and e-mail contact and returns them to the previous page as one
 * text block. Tapping an input item toggles its tag, which marks it as selected. The OK button
 * joins a "label:value" line for each selected item with non-empty text, in a fixed order, and
 * passes the string back as the filter tag through showPrevious. The back button and any key
 * return with a null filter.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.common.CustomInputItemWithTag;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;

public class MineContactPage extends BasePage implements View.OnClickListener {
    private Context mContext;
    
    private ActivityInterface mAif;
    
    private CustomInputItemWithTag contactPhone;
    
    private CustomInputItemWithTag contactQQ;
    
    private CustomInputItemWithTag contactWeixin;
    
    private CustomInputItemWithTag contactEmail;
    
    
    public MineContactPage(Context context, View rootview, ActivityInterface aif) {
        super(context, rootview, aif);
        mContext = context;
        mAif = aif;
        initView(rootview);
    }
    
    private void initView(View rootview){
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.customTitle);
        title.setTitleTxt("联系方式");
        // The title's image button is hidden; only back and the separate OK button act.
        title.getTitleImgBtn().setVisibility(View.GONE);;
        title.setOnTitleBackClickListener(this);
        rootview.findViewById(R.id.OkBtn).setOnClickListener(this);
        
        contactPhone = (CustomInputItemWithTag) rootview.findViewById(R.id.contactPhone);
        contactQQ = (CustomInputItemWithTag) rootview.findViewById(R.id.contactQQ);
        contactWeixin = (CustomInputItemWithTag) rootview.findViewById(R.id.contactWeixin);
        contactEmail = (CustomInputItemWithTag) rootview.findViewById(R.id.contactEmail);
        // Each item uses this page as its click listener, so taps reach the shared onClick switch.
        contactPhone.setOnClickListener(this);
        contactQQ.setOnClickListener(this);
        contactWeixin.setOnClickListener(this);
        contactEmail.setOnClickListener(this);
        
        contactPhone.setLabelName("电话");
        contactQQ.setLabelName("QQ");
        contactWeixin.setLabelName("微信");
        contactEmail.setLabelName("E-mail");
        
    }
    
    /**
     * The three lifecycle overrides only log and defer to BasePage.
     */
    @Override
    public void viewWillAppear(int flag) {
        super.viewWillAppear(flag);
        Log.e("NextPage", "NextPage=>viewWillAppear");
    }

    @Override
    public void viewWillDisappear(int flag) {
        super.viewWillDisappear(flag);
        Log.e("NextPage", "NextPage=>viewWillDisappear");
    }

    @Override
    public void viewDidDisappear(int flag) {
        super.viewDidDisappear(flag);
        Log.e("NextPage", "NextPage=>viewDidDisappear");
    }

    @Override
    public int getMyViewPosition() {
        return Configs.VIEW_POSITION_CONTACT;
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    /**
     * One handler serves the back icon, the four input items and the OK button, dispatched by view
     * id.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.contactPhone:
            case R.id.contactQQ:
            case R.id.contactWeixin:
            case R.id.contactEmail:
                // Safe to cast because only the four CustomInputItemWithTag ids reach this case.
                CustomInputItemWithTag view = (CustomInputItemWithTag) v;
                view.changeTagState();
                break;
            case R.id.OkBtn:
                // Lines are added in the order phone, QQ, WeChat, e-mail; for example, phone
                // selected with "123" and e-mail selected but empty gives "电话:123\n".
                StringBuilder sb = new StringBuilder();
                if(contactPhone.isTagVisible()) {
                    sb.append(appendInfo(contactPhone));
                }
                
                if(contactQQ.isTagVisible()) {
                    sb.append(appendInfo(contactQQ));
                }
                if(contactWeixin.isTagVisible()) {
                    sb.append(appendInfo(contactWeixin));
                }
                
                if(contactEmail.isTagVisible()) {
                    sb.append(appendInfo(contactEmail));
                }
                
                FilterObj filter  = new FilterObj<>();
                // With nothing selected, or only empty selected items, the tag is an empty string
                // rather than null.
                filter.setTag(sb.toString());
                
                mAif.showPrevious(filter);
                
                break;
        }
    }
    
    /**
     * Returns an empty builder when the item's text is empty, so a selected but blank item adds
     * nothing. Otherwise it builds one newline-terminated line from the item's label and text.
     */
    private StringBuilder appendInfo(CustomInputItemWithTag view) {
        StringBuilder sb = new StringBuilder();
        String value = view.getEditText();
        if(!TextUtils.isEmpty(value)) {
            sb = sb.append(view.getLableName()).append(":").append(view.getEditText()).append("\n");
        }
        
        return sb;
    }
}
