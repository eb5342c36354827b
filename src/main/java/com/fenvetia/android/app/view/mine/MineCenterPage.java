/*
 * Shows the personal-center list: a header row with the user's avatar, then two text rows, and
 * sends each tap to an avatar picker, the change-password page or the role-specific home page.
 * Changing the avatar is a chain of activity results. A camera shot or album pick goes to
 * cropping, and the crop result is shown as a 512x512 thumbnail and uploaded. When the upload
 * response holds a picture, its first URL is written into the logged-in user's info and saved to
 * preferences. The Back key and every other key return to the previous page.
 */
package com.fenvetia.android.app.view.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.basedata.adapter.SimpleItemAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.tools.AttachmentHelper;
import com.fenvetia.android.tools.BitmapUtil;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.newlogin.LoginSetting;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.ui.ProgressDialogManager;
import com.garlavan.mopen.uploadpic.UploadImageManager;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MineCenterPage extends BasePage {

	private Context mContext;
	private ListView mListView;
	private CustomTitle mTitle;
	private SimpleItemAdapter mSimpleAdapter;
	private ActivityInterface mAif;
	private ImageView mHeadPic;
	/**
	 * Positions count the header view added in initView, so 0 is the avatar row, 1 is the first
	 * entry of items and 2 the second; reordering items or removing the header shifts these cases.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			switch (position) {
			case 0:
				DialogManager.getInstance().showChoosePicDialog(mContext, view, false);
				break;
			case 1:
				mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_MODIFY_PWD, null);
				break;
			case 2:
				LoginManager.getInstance().getmCurrentUserInfo();
				// Students and teachers get different home pages, chosen by the application's app
				// type.
				if(BaseApplication.getInstance().isStudentApp()){ // 学生端
					mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE, null);									
				}
				else{
					mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_TEACHER_MAIN, null);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Only the two text rows; the avatar row is the list header, not an entry here.
	 */
	private String items[] = { "修改密码", "我的主页" };

	public MineCenterPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}
	private void initView(View rootview)
	{
		mTitle = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		mListView = (ListView)rootview.findViewById(R.id.commonListView); 
		mListView.setOnItemClickListener(mOnItemClickListener);
		mSimpleAdapter = new SimpleItemAdapter(mContext);
		// Wrapped in a new ArrayList so the adapter gets a resizable list rather than the
		// fixed-size view that Arrays.asList returns.
		ArrayList<String> realItems = new ArrayList<String>(Arrays.asList(items));
		mSimpleAdapter.notifyDataSetChanged(realItems);
		View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_update_headimg, null);
		mHeadPic = (ImageView) headerView.findViewById(R.id.iv_header_pic);
		// Needs a logged-in user, since the picture URL is read straight from the current user
		// info.
		String userPic = LoginManager.getInstance().getmCurrentUserInfo().getUser_pic();
		ImageLoaderController.getInstance().displayImage(userPic,mHeadPic,R.drawable.ic_default_header_man);
		// The header is added before setAdapter; older ListView versions reject addHeaderView once
		// an adapter is set.
		mListView.addHeaderView(headerView);
		mListView.setAdapter(mSimpleAdapter);
		mTitle.setTitleTxt("个人主页");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 打开相机回调
		super.onActivityResult(requestCode, resultCode, data);
		// 当requestCode=0，resultCode=0,data=null时，表示取消操作
		if (resultCode != Activity.RESULT_CANCELED) {
			// The camera and album results only start a 512x512 crop; the picture is shown and
			// uploaded only in the crop callback.
			switch (requestCode) {
			case 257:
				// 剪裁相机拍摄的照片
				AttachmentHelper.cropImage((Activity)mContext,null, AttachmentHelper.getPhotoImgUri(),512,512);
				break;
			case 260:
				// 照相图片剪裁回调
				if (AttachmentHelper.checkPicExist()) {
					String filePath = AttachmentHelper.getPhoto((Activity)mContext, requestCode, resultCode, data);
					// The thumbnail is shown before the upload finishes, so the header changes
					// even if the upload later fails.
					mHeadPic.setImageBitmap(BitmapUtil.getImageThumbnail(filePath,512,512));
					System.out.println("文件路径为"+filePath);
					uploadImage(filePath);
				} else {
					Toast.makeText(mContext, "无法获取图片地址", Toast.LENGTH_SHORT).show();
				}
				break;
			// 打开相册相册回调
			case 2000:
				// The album picker returns the chosen file path in the picPath extra, which is
				// turned into a file Uri so the same crop helper can read it.
				Bundle bundle=data.getExtras();
				String sdCardPath=bundle.getString("picPath");
				Uri inFileUri=Uri.fromFile(new File(sdCardPath));
				// 剪辑相册照片
				AttachmentHelper.cropImage((Activity)mContext,null, inFileUri,512,512);
				break;
			}
		}
	}
	
	private void uploadImage(String path){

		// The progress dialog opened here is closed only in onSuccess and onFailure; onDataResult
		// does not touch it.
		ProgressDialogManager.getInstance().showDialog(mContext,"正在上传头像，请稍后...");
		UploadImageManager.getInstance().uploadImageFile(1,path, new OnDataResultListener<UploadImageResponseResult>() {
			
			@Override
			public void onSuccess(String msg) {
				 //上传图片成功
				ProgressDialogManager.getInstance().dismissDialog();
				ToastUtils.showShort(mContext, "头像上传成功");
			}
			
			@Override
			public void onFailure(String msg) {
				 ProgressDialogManager.getInstance().dismissDialog();
				 ToastUtils.showShort(mContext, "头像上传失败");
			}
			
			@Override
			public void onDataResult(UploadImageResponseResult data) {
				if(data!=null){
					// Only the first picture of the response is used; a missing or empty list
					// leaves the stored avatar unchanged.
					if(data.getPic_url()!=null && !data.getPic_url().isEmpty()){
						PicItemBean pic = data.getPic_url().get(0);
						UserInfoBean userInfo = LoginManager.getInstance().getmCurrentUserInfo();
						if(userInfo!=null){
							userInfo.setUser_pic(pic.getUrl());
						}
						
						// Writes the updated user info to the login preferences as well as
						// changing it in memory.
						LoginSetting.getPreferences(mContext).setUserInfo(userInfo);
						
						
					}
				}
			}
		});
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_CENTER;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, not just Back, by always going back and returning true.
		goBack();
		return true;// 不回调
	}

}
