/*
 * Shows one teacher's profile above a four-tab pager. setFilterObj settles the uid once and then
 * requests the user info. The uid comes from a TeacherBean tag, which also gives the follow state,
 * from a uid string, whose state comes from AttentionManager, or otherwise from the logged-in
 * user. The first answer builds the pager adapter with fragments made for that user. Tab taps move
 * the pager and swipes mark the tab, so the two stay in step. The follow button changes the state
 * through AttentionManager and updates the label only on success. onDestroy removes the tab
 * fragments from the activity's fragment manager.
 */
package com.fenvetia.android.app.view.teacher;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.teacher.fragment.ClassCourseFragment;
import com.fenvetia.android.app.view.teacher.fragment.OneCourseFragment;
import com.fenvetia.android.app.view.teacher.fragment.TeacherDetailFragment;
import com.fenvetia.android.app.view.teacher.fragment.TeacherRemarkFragment;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.attention.AttentionManager;
import com.garlavan.mopen.attention.model.AttentionResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.teacher.model.TeacherBean;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.userinfo.model.UserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.UserInfoResponseResult;

/**
 * A teacher's page: the teacher's head and follow button over four tabs (detail, one-to-one
 * courses, class courses, remarks), each a fragment of app.view.teacher.fragment. It is opened
 * with a TeacherBean or a uid as the tag, or with none for the logged-in user's own page.
 */
public class TeacherMainPage extends BasePage implements View.OnClickListener {

	private Context mContext;
	private ActivityInterface mAif;

	private ImageView ivHeadImg;
	private TextView txtTeacherName, txtSex, txtTeachAge, txtCourse, txtID, txtAttention;
	private TextView[] mTabs;
	private ViewPager vpContent;
	private TabPagerAdapter mAdapter;

	private String mUid;
	/**
	 * The follow state on the button changes only after the server confirms.
	 */
	private boolean mAttention;

	public TeacherMainPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		mContext = context;
		mAif = aif;
		((CustomTitle) view.findViewById(R.id.commonTitle)).setTitleTxt("老师主页");
		ivHeadImg = (ImageView) view.findViewById(R.id.ivHeadImg);
		txtTeacherName = (TextView) view.findViewById(R.id.txtTeacherName);
		txtSex = (TextView) view.findViewById(R.id.txtSex);
		txtTeachAge = (TextView) view.findViewById(R.id.txtTeachAge);
		txtCourse = (TextView) view.findViewById(R.id.txtCourse);
		txtID = (TextView) view.findViewById(R.id.txtID);
		txtAttention = (TextView) view.findViewById(R.id.txtAttention);
		txtAttention.setOnClickListener(this);
		mTabs = new TextView[] { (TextView) view.findViewById(R.id.txtDetail), (TextView) view.findViewById(R.id.txtOneCourse),
				(TextView) view.findViewById(R.id.txtClassCourse), (TextView) view.findViewById(R.id.txtComment) };
		for (TextView tab : mTabs) {
			tab.setOnClickListener(this);
		}
		vpContent = (ViewPager) view.findViewById(R.id.vpContent);
		// Swipes mark the matching tab. Taps go through onClick, which moves the pager, and that
		// in turn fires this.
		vpContent.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// The first tab is marked before any pager adapter exists.
		selectTab(0);
	}

	@Override
	public void setFilterObj(int from, FilterObj filter) {
		super.setFilterObj(from, filter);
		// Only the opening call names the teacher; pages closed above this one hand back nothing
		// to load.
		if (mUid != null) {
			return;
		}
		Object tag = filter != null ? filter.getTag() : null;
		if (tag instanceof TeacherBean) {
			mUid = ((TeacherBean) tag).getUid();
			mAttention = ((TeacherBean) tag).isAttention();
		} else if (tag instanceof String) {
			mUid = (String) tag;
			// For a bare uid, the follow state is taken from AttentionManager's record.
			mAttention = AttentionManager.getInstance().isAttention(mUid);
		} else {
			// With no tag, the page shows the logged-in user and mAttention keeps its default of
			// false.
			mUid = LoginManager.getInstance().getmCurrentUserInfo().getUid();
		}
		// Comparing with the logged-in uid hides the follow button on one's own page, however the
		// uid arrived.
		boolean mine = mUid.equals(LoginManager.getInstance().getmCurrentUserInfo().getUid());
		txtAttention.setVisibility(mine ? View.GONE : View.VISIBLE);
		showAttention();
		requestUserInfo();
	}

	private void requestUserInfo() {
		UserInfoRequestPara para = new UserInfoRequestPara();
		para.setUid(mUid);
		UserInfoManager.getInstance().getUserInfo(para, new OnDataResultListener<UserInfoResponseResult>() {
			@Override
			public void onSuccess(String msg) {
			}

			@Override
			public void onFailure(String msg) {
				showErrorView(msg);
			}

			@Override
			public void onDataResult(UserInfoResponseResult data) {
				showTeacher(data.getUserinfo());
			}
		});
	}

	private void showTeacher(UserInfoBean user) {
		ImageLoaderController.getInstance().displayMainPageHeader(user.getUser_pic(), ivHeadImg, user.getSex());
		txtTeacherName.setText(user.getDisplayName());
		txtSex.setText(user.getSex());
		txtTeachAge.setText(TextUtils.isEmpty(user.getTeacher_time()) ? "" : "教龄：" + user.getTeacher_time() + "年");
		txtCourse.setText(user.getTeacher_major());
		txtID.setText(String.format("ID:%s", user.getSys_id()));
		// Only the first answer builds the fragments; later answers update just the header texts.
		if (mAdapter == null) {
			int position = getMyViewPosition();
			// The fragments are passed in the order detail, one-to-one, class, remarks, which must
			// match the order of mTabs. The tab index and the pager position are used as the same
			// number.
			mAdapter = new TabPagerAdapter(getFragmentManager(), TeacherDetailFragment.getInstance(position, user, vpContent, 0),
					OneCourseFragment.getInstance(position, user, vpContent),
					ClassCourseFragment.getInstance(position, user.getUid(), vpContent, 2),
					TeacherRemarkFragment.getInstance(user, vpContent, 3));
			vpContent.setAdapter(mAdapter);
		}
	}

	private FragmentManager getFragmentManager() {
		// The context must be a FragmentActivity, or this cast fails.
		return ((FragmentActivity) mContext).getSupportFragmentManager();
	}

	private void selectTab(int index) {
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
		}
	}

	private void showAttention() {
		txtAttention.setText(mAttention ? "已关注" : "关注");
	}

	@Override
	public void onClick(View v) {
		if (v == txtAttention) {
			// The request asks for the opposite of the current state. For example, while
			// following, a tap sends false, and on success the label becomes "关注".
			final boolean attention = !mAttention;
			AttentionManager.getInstance().attention(mUid, attention, new OnDataResultListener<AttentionResponseResult>() {
				@Override
				public void onSuccess(String msg) {
					mAttention = attention;
					// AttentionManager's record is updated as well, so a later isAttention for
					// this uid gives the new state.
					AttentionManager.getInstance().updateUserAttentionStatus(attention, mUid);
					showAttention();
				}

				@Override
				public void onFailure(String msg) {
					showErrorView(msg);
				}

				@Override
				public void onDataResult(AttentionResponseResult data) {
				}
			});
			return;
		}
		for (int i = 0; i < mTabs.length; i++) {
			if (v == mTabs[i]) {
				// The scroll is animated, and onPageSelected then marks the tab.
				vpContent.setCurrentItem(i, true);
			}
		}
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_TEACHER_MAIN;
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

	@Override
	public void onDestroy() {
		// The pager finds fragments again by class name, so the next teacher page must not get
		// this teacher's.
		if (mAdapter != null) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// Only fragments held by a manager are removed; ones never added are skipped.
				if (mAdapter.getItem(i).getFragmentManager() != null) {
					ft.remove(mAdapter.getItem(i));
				}
			}
			// commitAllowingStateLoss lets the removal go through even after the activity has
			// saved its state.
			ft.commitAllowingStateLoss();
		}
		super.onDestroy();
	}

	private static class TabPagerAdapter extends FrameViewControllerPagerAdapter {

		/**
		 * Each controller becomes one pager model, in argument order, which sets the page order.
		 */
		TabPagerAdapter(FragmentManager fm, FrameViewController... controllers) {
			super(fm);
			for (FrameViewController controller : controllers) {
				FrameViewControllerPagerModel model = new FrameViewControllerPagerModel();
				model.ControllerId = controller;
				mList.add(model);
			}
		}
	}
}
