/*
 * Shows the profile of a teacher or other account taken from the arguments: contact details,
 * course settings, education or account type, address and profile text, plus a picture gallery.
 * onFindViews looks up the views, onRegisterViews wires the gallery thumbnail click, and
 * onInitViews fills the texts and starts an asynchronous gallery request through PicListManager.
 * Each time the content changes, the ViewPager height for this page index is reset through
 * ViewTools. Tapping the thumbnail passes every gallery picture URL to the photo view page through
 * ActivityInterface.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.piclist.PicListManager;
import com.garlavan.mopen.piclist.model.MyPicListRequestPara;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.piclist.model.PicListResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailFragment extends FrameViewController implements
		View.OnClickListener {
	private TextView txtSchoolAndDegree;
	private TextView txtProfile;
	private TextView txtContact;
	private TextView txtCourseInfo;
	private TextView txtProfileKey;
	private TextView txtDegreeKey;
	private TextView txtAddressKey;
	private TextView txtAddress;
	private TextView txtCourseKey;

	private Activity mAct;
	private ActivityInterface mAif;
	private int mViewPosition = 0;

	private ViewPager mViewPager;
	private int pageIndex = 1;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}
	
	/**
	 * onInitViews reads teacher_bean and onAttach reads view_position from the Bundle built here,
	 * so the fragment must be created through this factory.
	 */
	public static TeacherDetailFragment getInstance(int viewPosition,UserInfoBean bean,
			ViewPager viewPager, int index) {
		TeacherDetailFragment mtf = new TeacherDetailFragment();
		mtf.setmViewPager(viewPager);
		mtf.setPageIndex(index);
		Bundle b = new Bundle();
		b.putInt("view_position", viewPosition);
		b.putSerializable("teacher_bean", bean);
		mtf.setArguments(b);
		return mtf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		return inflater.inflate(R.layout.view_fragment_teacher_detail, null);
	}

	@Override
	protected void onFindViews(View view, FrameMessage message) {
		super.onFindViews(view, message);
		initView(view);
	}

	@Override
	protected void onRegisterViews(View view, FrameMessage message) {
		super.onRegisterViews(view, message);
		registerListener();
	}

	private void initView(View view) {
		txtProfile = (TextView) view.findViewById(R.id.txtProfile);
		txtContact = (TextView) view.findViewById(R.id.txtContact);
		txtCourseInfo = (TextView) view.findViewById(R.id.txtCourseInfo);
		txtSchoolAndDegree = (TextView) view
				.findViewById(R.id.txtSchoolAndDegree);
		iv_gallery = (ImageView) view.findViewById(R.id.iv_gallery);
		txtProfileKey = (TextView) view.findViewById(R.id.txtProfileKey);
		txtDegreeKey = (TextView) view.findViewById(R.id.txtDegreeKey);
		txtAddressKey = (TextView) view.findViewById(R.id.txtAddressKey);
		txtAddress = (TextView) view.findViewById(R.id.txtAddress);
		txtCourseKey = (TextView) view.findViewById(R.id.txtCourseKey);

		galleryView = view.findViewById(R.id.galleryView);
	}

	/**
	 * Used for accounts whose isTeacher() is false. It relabels the profile and degree rows, hides
	 * the course info and course key rows, and shows the address key and address.
	 */
	private void switchAgentView() {
		txtProfileKey.setText("机构简介");
		txtDegreeKey.setText("身份类型");
		txtCourseInfo.setVisibility(View.GONE);
		txtAddressKey.setVisibility(View.VISIBLE);
		txtAddress.setVisibility(View.VISIBLE);
		txtCourseKey.setVisibility(View.GONE);
	}

	private void registerListener() {
		// iv_gallery must already have been found by initView, which runs from onFindViews.
		iv_gallery.setOnClickListener(this);
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		super.onInitViews(view, message);
		UserInfoBean bean = (UserInfoBean) getArguments().getSerializable("teacher_bean");
		if (!bean.isTeacher()) {
			switchAgentView();
		}
		// The height is reset here, again after initData fills the texts, and once more when the
		// gallery arrives, since each step can change how tall this page is.
		ViewTools.resetViewPagerHeight(getmViewPager(), getPageIndex());
		initData(bean);
		requestUserGalleryList(bean.getUid());
	}

	private void initData(UserInfoBean bean) {
		// The contact line is the teacher_contact format resource filled with getTelephone(),
		// getQq(), getWeixin() and getEmail(), in that order.
		String contact = getResources().getString(
				R.string.teacher_contact, bean.getTelephone(), bean.getQq(),
				bean.getWeixin(), bean.getEmail());
		txtContact.setText(contact);
		// District and community are joined with a comma, so district A and community B give
		// "A,B".
		String courseSet = getResources().getString(
				R.string.teacher_course_set, bean.getGrade_name(),
				bean.getLessions_id(), bean.getPos_district_name() + ","
						+ bean.getPos_community_name());
		txtCourseInfo.setText(courseSet);
		if (bean.isTeacher()) {
			String education = getResources().getString(
					R.string.teacher_education, bean.getTeacher_education(),
					bean.getShcool(), bean.getTeacher_major(),
					bean.getDisplayLevelSchool());
			txtSchoolAndDegree.setText(education);
		} else {
			// Non-teacher accounts show the user category in place of education, plus the address.
			txtSchoolAndDegree.setText("身份类型：".concat(bean.getUser_category()));
			txtAddress.setText(bean.getAddress());
		}
		txtProfile.setText(bean.getMyprofile());
		ViewTools.resetViewPagerHeight(getmViewPager(), getPageIndex());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = activity;
		mAif = (ActivityInterface) mAct;
		mViewPosition = getArguments().getInt("view_position");
	}

	private View galleryView;
	private ImageView iv_gallery;

	@Override
	public void onClick(View v) {
		// Each picture uses its path, falling back to its url when the path is null or empty, so a
		// bean with path "" and url U contributes U. The photo view opens at position 0.
		if (v == iv_gallery) {
			ArrayList<String> picList = new ArrayList<String>();
			for (PicItemBean bean : galleryList) {
				String url = bean.getPath();
				if (TextUtils.isEmpty(url)) {
					url = bean.getUrl();
				}
				picList.add(url);
			}
			FilterObj obj = new FilterObj();
			obj.getBundle().putStringArrayList("dataList",
					picList);
			obj.getBundle().putInt("selectItemPosition", 0);
			mAif.showPage(mViewPosition,
					CConfigs.VIEW_POSITION_PHOTO_VIEW, obj);
		}
	}

	/**
	 * This list is filled by addAll from the gallery response and read by onClick. It starts
	 * empty, so a tap before the response arrives passes an empty list.
	 */
	private List<PicItemBean> galleryList = new ArrayList<PicItemBean>();

	private void requestUserGalleryList(String uid) {
		MyPicListRequestPara para = new MyPicListRequestPara();
		para.setTeacher_uid(uid);
		PicListManager.getInstance().getMyPicList(para,
				new OnDataResultListener<PicListResponseResult>() {

					@Override
					public void onDataResult(PicListResponseResult data) {
						// A null response or a null picture list leaves the gallery untouched.
						if (data == null || data.getMypicshow() == null) {
							return;
						}
						galleryList.addAll(data.getMypicshow());
						if (!galleryList.isEmpty()) {
							// The gallery block is made visible only when at least one picture is
							// stored. Only the first picture becomes the thumbnail, using the same
							// path-then-url fallback as onClick.
							galleryView.setVisibility(View.VISIBLE);
							String url = galleryList.get(0).getPath();
							if (TextUtils.isEmpty(url)) {
								url = galleryList.get(0).getUrl();
							}
							ViewTools.resizeThumbnailGallerySize(iv_gallery);
							ImageLoaderController.getInstance().displayImage(url,
									iv_gallery, R.drawable.bg_default_gallery);
							// The visible gallery adds height, so the pager is resized again.
							ViewTools.resetViewPagerHeight(getmViewPager(),
									getPageIndex());
						}
					}

					@Override
					public void onSuccess(String msg) {

					}

					// Failures are not shown; the gallery simply stays as it was.
					@Override
					public void onFailure(String msg) {
					}
				});
	}
}
