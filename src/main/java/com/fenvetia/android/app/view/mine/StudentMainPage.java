/*
 * Shows a student's profile: head picture, name, sex, ID, identity type, age, wanted course,
 * lesson form and type, self-introduction, wishes and four rating bars. The constructor binds the
 * views through initView. When BaseApplication reports the student app, it fills them at once from
 * the logged-in user. Otherwise the data arrives through setFilterObj, whose tag is either a
 * StudentBean or a plain uid String. Either way, requestUserInfo asks UserInfoManager for the
 * profile, and its onDataResult callback passes the UserInfoBean to loadUserInfo.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.android.R;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.student.model.StudentBean;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.userinfo.model.UserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.UserInfoResponseResult;

/**
 * 学生主页
 *
 */
public class StudentMainPage extends BasePage {

	private ImageView mineMainPageHeadImg; //学生头像
	private TextView mineMainPageHeadName; //学生名称
	private RatingBar mineMainPageHeadStart; //学生信用
	private RatingBar mineMainPageInterestStart; //学习兴趣
	private RatingBar mineMainPageAttitudeStart; //学习态度
	private RatingBar mineMainPageCommunicateStart; //主动沟通
	private TextView txtUserIdentity; //身份类型
	private TextView txtAge; //年龄
	private TextView txtWantCourse; //想学课程
	private TextView txtCourseForm; //上课方式
	private TextView txtCourseType; //授课方式
	private TextView txtPersonalProfile; //个人简介
	private TextView txtWantDesc; //想说(有可能为空)
	
	/**
	 * Set only when the filter tag is a StudentBean; a String tag leaves it unchanged.
	 */
	private StudentBean stuBean; //学生对象
	private ActivityInterface mAif;
	/**
	 * Read by loadUserInfo for its format strings; it is assigned after initView, which needs only
	 * the root view.
	 */
	private Context mContext;
	private TextView mineMainPageHeadID;
	private TextView mineMainPageHeadSex;
	
	public StudentMainPage(Context context, View rootView, ActivityInterface aif) {
		super(context, rootView, aif);
		initView(rootView);
		mContext = context;
		mAif = aif;
		// In the student app the page shows the logged-in user's own profile from login state,
		// with no request.
		if(BaseApplication.getInstance().isStudentApp()) {
			UserInfoBean userInfoBean = LoginManager.getInstance().getmCurrentUserInfo();
			loadUserInfo(userInfoBean);
		}
	}
	
	private void initView(View view) {
		CustomTitle customTitle = (CustomTitle) view.findViewById(R.id.mineMainPageTitle);
		mineMainPageHeadImg = (ImageView) view.findViewById(R.id.mineMainPageHeadImg);
		mineMainPageHeadName = (TextView) view.findViewById(R.id.mineMainPageHeadName);
		mineMainPageHeadID = (TextView) view.findViewById(R.id.mineMainPageHeadID);
		mineMainPageHeadStart = (RatingBar) view.findViewById(R.id.mineMainPageHeadStart);
		mineMainPageInterestStart = (RatingBar)view.findViewById(R.id.mineMainPageInterestStart);
		mineMainPageAttitudeStart = (RatingBar)view.findViewById(R.id.mineMainPageAttitudeStart);
		mineMainPageCommunicateStart = (RatingBar)view.findViewById(R.id.mineMainPageCommunicateStart);
		txtUserIdentity = (TextView) view.findViewById(R.id.txtUserIdentity);
		txtAge = (TextView)view.findViewById(R.id.txtAge);
		txtWantCourse = (TextView)view.findViewById(R.id.txtWantCourse);
		txtCourseForm = (TextView)view.findViewById(R.id.txtCourseForm);
		txtCourseType = (TextView)view.findViewById(R.id.txtCourseType);
		txtPersonalProfile = (TextView)view.findViewById(R.id.txtPersonalProfile);
		txtWantDesc = (TextView)view.findViewById(R.id.txtWantDesc);
		mineMainPageHeadSex = (TextView)view.findViewById(R.id.mineMainPageHeadSex);
		customTitle.setTitleTxt("学生详情");
	}
	
	/**
	 * The request carries only the uid. Only onDataResult acts, so a success message or a failure
	 * leaves the views as they were.
	 */
	private void requestUserInfo(String uid) {
		UserInfoRequestPara uirp = new UserInfoRequestPara();
		uirp.setUid(uid);
		UserInfoManager.getInstance().getUserInfo(uirp, new OnDataResultListener<UserInfoResponseResult>() {
		
			public void onSuccess(String msg) {
			}
		
			public void onFailure(String msg) {
			}
		
			public void onDataResult(UserInfoResponseResult data) {
				UserInfoBean user = data.getUserinfo();
				loadUserInfo(user);
			}
		});
	}

	/**
	 * Fills every bound view from one UserInfoBean. The sex value is passed to the image loader
	 * along with the picture, and is also shown as text.
	 */
	private void loadUserInfo(UserInfoBean user) {
		ImageLoaderController.getInstance().displayMainPageHeader(user.getUser_pic(), mineMainPageHeadImg,user.getSex());
		mineMainPageHeadName.setText(user.getDisplayName());
		mineMainPageHeadSex.setText(user.getSex());
		mineMainPageHeadID.setText(String.format("ID:%s", user.getSys_id()));
		// An empty user_category shows the default student label instead.
		txtUserIdentity.setText(String.format("身份类型：%s", 
				TextUtils.isEmpty(user.getUser_category()) ? "学生类型" : user.getUser_category()));
		// Only a positive age is formatted into R.string.age, for example 12 becomes "12". Zero or
		// a negative age hides the row with GONE, so it takes no space.
		int age = user.getAge();
		if (age > 0) {
			txtAge.setText(String.format(mContext.getResources().getString(
					R.string.age), String.valueOf(age)));
		} else {
			txtAge.setVisibility(View.GONE);
		}
		txtWantCourse.setText(String.format(mContext.getResources()
				.getString(R.string.want_course), user.getService_name()));
		txtCourseForm.setText(String.format(mContext.getResources()
				.getString(R.string.course_form), user.getDolession_type()));
		txtCourseType.setText(String.format(mContext.getResources()
				.getString(R.string.course_type), user.getLessions_id()));
		txtPersonalProfile.setText(String.format(mContext.getResources()
				.getString(R.string.personal_profile), user.getMyprofile()));
		// An empty need falls back to 暂无, so the line never shows a blank value.
		txtWantDesc.setText(String.format(mContext.getResources().getString(
				R.string.want_desc), TextUtils.isEmpty(user.getMyneed()) ? "暂无"
				: user.getMyneed()));
		// All four rating bars are set to 5.0 whatever the user data holds.
		mineMainPageHeadStart.setRating(5.0f);
		mineMainPageInterestStart.setRating(5.0f);
		mineMainPageAttitudeStart.setRating(5.0f);
		mineMainPageCommunicateStart.setRating(5.0f);
	}

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_STUDENT_MAIN_PAGE;
	}

	@Override
	public void goBack() {
		mAif.showPrevious(null);
	}

	/**
	 * Any key press, not only Back, leaves the page and is reported as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack();
		return true;
	}
	
	@Override
	public void setFilterObj(int viewId, FilterObj obj) {
		super.setFilterObj(viewId, obj);
		if(obj != null) {
			if(obj.getTag() instanceof StudentBean) {
				stuBean = (StudentBean) obj.getTag();
				requestUserInfo(stuBean.getUid());
			} else if(obj.getTag() instanceof String) {
				requestUserInfo((String)obj.getTag());
			}
		}
	}

}
