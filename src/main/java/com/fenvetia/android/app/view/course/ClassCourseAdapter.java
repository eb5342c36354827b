/*
 * Fills course list rows from ClassCourseInfoBean objects and, in the student app on the
 * STUDENT_TEACHER_MAIN view, asks the server for each course's enrolment state to label the book
 * button. createViewHolder finds a row's views through bindHolder and applies the view-type theme
 * once, and bindView then fills text and image on every bind. The button carries two tags, the
 * course id it shows and a RequestState. These tags are the state shared between bindViewHolder
 * and the asynchronous listener: a request starts only from INIT, and a result is applied only if
 * the button still shows the course id captured when the request began.
 */
package com.fenvetia.android.app.view.course;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.constant.ViewType;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.android.R;
import com.garlavan.frame.util.LogManager;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.course.model.StudentClassCourseStateRequestPara;
import com.garlavan.mopen.course.model.StudentClassCourseStateResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;

/** 课程列表的适配器 */
public class ClassCourseAdapter extends FrameMultiTypeAdapter {

	private Context mContext;
	/**
	 * Built once in the constructor from the bg_event_default drawable and reused for every cover
	 * image load.
	 */
	private DisplayImageOptions options;
	/**
	 * Key for the RequestState tag on the book button; it reuses the button's own view id as the
	 * tag key, while the course id is kept under the txtCourseID key.
	 */
	public static final int ID_BTN_BOOK = R.id.btnBook;
	/**
	 * Only STUDENT_TEACHER_MAIN changes behaviour in this adapter, so the default list type keeps
	 * the layout's own look and starts no state requests.
	 */
	private ViewType type = ViewType.TEACHER_CLASS_COURSE_LIST;

	/** 报名状态请求状态 */
	private static enum RequestState {
		/**
		 * INIT allows a request, while RUNNING and FINISH block further requests for the same
		 * course until the button is rebound to another course or a failure sets it back to INIT.
		 */
		INIT, RUNNING, FINISH
	};

	/** 教师用户名 */
	private String currentUserName;

	/**
	 * Only the teacher app reads the logged-in user's display name; in other apps currentUserName
	 * stays null, and that null is what bindViewHolder puts in the publisher field.
	 */
	public ClassCourseAdapter(Context context) {
		super(context, null, 4);
		mContext = context;
		options = ImageLoaderController.getInstance().createOptionByResId(R.drawable.bg_event_default);
		if (BaseApplication.getInstance().isTeacherApp()) {
			currentUserName = LoginManager.getInstance().getmCurrentUserInfo().getDisplayName();
		}
	}

	/**
	 * The first constructor does not read type, so setting it afterwards works; it is in place
	 * before any row is created, which matters because the theme is applied only at holder
	 * creation.
	 */
	public ClassCourseAdapter(Context context, ViewType type) {
		this(context);
		this.type = type;
	}

	@Override
	public void bindView(FrameAdapter.BaseViewHolder viewHolder, Object object) {
		// Items of any other type are skipped, and their holder's views keep whatever they showed
		// before.
		if (object instanceof ClassCourseInfoBean) {
			ClassCourseInfoBean courseBean = (ClassCourseInfoBean) object;
			bindViewHolder(courseBean, (ClassViewHolder) viewHolder);
		}
	}

	/**
	 * Runs once per holder, from bindHolder, not on every bind. So the button's INIT tag is set
	 * when a row view is created, and bindViewHolder resets it when the course changes.
	 */
	private void changeThemeByViewType(View convertView, ClassViewHolder viewHolder) {
		ViewTools.resizeSize(viewHolder.iv_course_icon, CConfigs.IMAGE_COVER_SMALL_SIZE);
		switch (type) {
		case STUDENT_TEACHER_MAIN:
			convertView.findViewById(R.id.parentView).setBackgroundColor(Color.TRANSPARENT);
			int color = Color.WHITE;
			// Only the student app shows the book button; otherwise it keeps the visibility set in
			// the layout.
			if (BaseApplication.getInstance().isStudentApp()) {
				viewHolder.btnBook.setVisibility(View.VISIBLE);
				// The request state lives on the button, and is reset when the button is bound to
				// another course.
				viewHolder.btnBook.setTag(ID_BTN_BOOK, RequestState.INIT);
			}
			// The status text is hidden in this view, though bindViewHolder still sets its text on
			// each bind.
			viewHolder.txtStatus.setVisibility(View.GONE);
			viewHolder.tv_course_age.setTextColor(color);
			viewHolder.tv_course_name.setTextColor(color);
			viewHolder.tv_publisher.setTextColor(color);
			viewHolder.tv_course_price.setTextColor(color);
			viewHolder.tv_course_place.setTextColor(color);
			viewHolder.tv_course_time.setTextColor(color);
			viewHolder.tv_total_courses.setTextColor(color);
			viewHolder.tv_public_time.setTextColor(color);
			viewHolder.tv_course_dis_price.setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtNameKey)).setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtPublisherKey)).setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtPriceKey)).setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtAgeKey)).setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtAddressKey)).setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtCourseTimeKey)).setTextColor(color);
			((TextView) convertView.findViewById(R.id.txtTotalCourseKey)).setTextColor(color);
			break;

		default:
			break;
		}
	}

	/**
	 * Sets every field on each bind because rows are recycled, then, for STUDENT_TEACHER_MAIN in
	 * the student app, uses the button's tags to decide whether to request the enrolment state.
	 */
	private void bindViewHolder(ClassCourseInfoBean courseBean, ClassViewHolder viewHolder) {
		ImageLoader.getInstance().displayImage(courseBean.getCover_picurl(), viewHolder.iv_course_icon, options);
		viewHolder.tv_course_age.setText(courseBean.getRight_age());
		viewHolder.tv_course_name.setText(courseBean.getCourse_name());
		viewHolder.tv_course_place.setText(courseBean.getCourse_address());
		viewHolder.tv_publisher.setText(currentUserName);
		StringBuilder courseTime = new StringBuilder();
		// For example a start of A and an end of B give the text "A 至 B".
		courseTime.append(courseBean.getDisplayStartTime()).append(" 至 ").append(courseBean.getDisplayEndTime());
		viewHolder.tv_course_time.setText(courseTime);
		viewHolder.tv_total_courses.setText(String.format(mContext.getResources().getString(R.string.total_hours),
				courseBean.getCourse_counts()));
		viewHolder.tv_public_time.setText(ViewTools.getDisplayPushTime(courseBean.getCreate_time()));
		viewHolder.txtStatus.setText(courseBean.getFriendStatus());
		viewHolder.tv_course_price.setText(String.format(mContext.getResources().getString(R.string.price),
				courseBean.getCourse_reale_price()));
		// The list price is wrapped in full-width parentheses with the 元 unit, so 200 gives
		// （200元）.
		viewHolder.tv_course_dis_price.setText(String.format("（%s元）", courseBean.getCourse_price()));
		// The strike-through flag is added to the paint's existing flags.
		viewHolder.tv_course_dis_price.getPaint().setFlags(
				viewHolder.tv_course_dis_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
		// Only STUDENT_TEACHER_MAIN has a case; for other types binding ends with the fields
		// above.
		switch (type) {
		case STUDENT_TEACHER_MAIN:
			// 学生获取课程状态
			String courseId = courseBean.getId();
			// Example: a row that showed course A and is rebound to course B gets tag B and state
			// INIT, so B is requested even if A's request had finished.
			if (BaseApplication.getInstance().isStudentApp() && !TextUtils.equals(courseId, (String) viewHolder.btnBook.getTag(R.id.txtCourseID))) {
				viewHolder.btnBook.setTag(R.id.txtCourseID, courseId);
				viewHolder.btnBook.setTag(ID_BTN_BOOK, RequestState.INIT);
			}
			// A request starts only from INIT or a missing tag; rebinding the same course while
			// RUNNING or after FINISH sends nothing, so scrolling back and forth does not repeat
			// the call.
			if (BaseApplication.getInstance().isStudentApp() && viewHolder.btnBook.getTag(ID_BTN_BOOK) != RequestState.RUNNING
					&& viewHolder.btnBook.getTag(ID_BTN_BOOK) != RequestState.FINISH) {
				// Marked RUNNING before the call, so a rebind that comes before the reply does not
				// send a second request.
				viewHolder.btnBook.setTag(ID_BTN_BOOK, RequestState.RUNNING);
				StudentClassCourseStateRequestPara para = new StudentClassCourseStateRequestPara();
				para.setScheduleid(courseBean.getId());
				// The listener holds the button and its course id, and ignores the result if the
				// button shows another course by then.
				CourseManager.getInstance().getClassCourseState(false, para, new OnClassCourseStateResultListener(viewHolder.btnBook));
			}
			break;
		}
	}

	@Override
	public int getViewResId(Object object) {
		// Every item, bean or not, uses the same row layout.
		return R.layout.item_listview_course;
	}

	@Override
	protected FrameAdapter.BaseViewHolder createViewHolder(View convertView, Object object) {
		FrameAdapter.BaseViewHolder viewHolder;
		// Bean items get a ClassViewHolder whose views are looked up and themed now; other items
		// get the base holder, which bindView never fills.
		if (object instanceof ClassCourseInfoBean) {
			viewHolder = new ClassViewHolder();
			bindHolder((ClassViewHolder) viewHolder, convertView);
		} else {
			viewHolder = super.createViewHolder(convertView);
		}
		return viewHolder;
	}

	private class ClassViewHolder extends FrameAdapter.BaseViewHolder {
		private ImageView iv_course_icon;
		private TextView tv_course_age;
		private TextView tv_course_name;
		private TextView tv_publisher;
		private TextView tv_course_price;
		private TextView tv_course_place;
		private TextView tv_course_time;
		private TextView tv_total_courses;
		private TextView tv_public_time;
		private TextView txtStatus;
		private TextView tv_course_dis_price;
		private Button btnBook;
	}

	/**
	 * Must run before the first bindViewHolder, which uses each of these fields;
	 * changeThemeByViewType comes last because it reads them as well.
	 */
	private void bindHolder(ClassViewHolder viewHolder, View convertView) {
		viewHolder.iv_course_icon = (ImageView) convertView.findViewById(R.id.iv_course_icon);
		viewHolder.tv_course_age = (TextView) convertView.findViewById(R.id.tv_course_age);
		viewHolder.tv_course_name = (TextView) convertView.findViewById(R.id.tv_course_name);
		viewHolder.tv_publisher = (TextView) convertView.findViewById(R.id.tv_publisher);
		viewHolder.tv_course_price = (TextView) convertView.findViewById(R.id.tv_course_price);
		viewHolder.tv_course_place = (TextView) convertView.findViewById(R.id.tv_course_place);
		viewHolder.tv_course_time = (TextView) convertView.findViewById(R.id.tv_course_time);
		viewHolder.tv_total_courses = (TextView) convertView.findViewById(R.id.tv_total_courses);
		viewHolder.tv_public_time = (TextView) convertView.findViewById(R.id.tv_public_time);
		viewHolder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
		viewHolder.tv_course_dis_price = (TextView) convertView.findViewById(R.id.tv_course_dis_price);
		viewHolder.btnBook = (Button) convertView.findViewById(R.id.btnBook);
		changeThemeByViewType(convertView, viewHolder);
	}

	private class OnClassCourseStateResultListener implements OnDataResultListener<StudentClassCourseStateResponseResult> {

		private Button mSubmitBtn;
		private String mCourseId;

		OnClassCourseStateResultListener(Button submitBtn) {
			this.mSubmitBtn = submitBtn;
			// Read at construction, right after bindViewHolder stored the id, so this is the
			// course the request was made for.
			this.mCourseId = (String) submitBtn.getTag(R.id.txtCourseID);
		}

		/**
		 * Does nothing; the button changes only in onFailure and onDataResult.
		 */
		@Override
		public void onSuccess(String msg) {
		}

		@Override
		public void onFailure(String msg) {
			// A failed request sets the state back to INIT so the next bind of the same course
			// retries; a button that already shows another course is left alone.
			if (TextUtils.equals(mCourseId, (String) mSubmitBtn.getTag(R.id.txtCourseID))) {
				mSubmitBtn.setTag(ID_BTN_BOOK, RequestState.INIT);
			}
		}

		@Override
		public void onDataResult(StudentClassCourseStateResponseResult t) {
			// A reply for a course the button no longer shows is dropped, so it cannot overwrite
			// the new row's label or state.
			if (!TextUtils.equals(mCourseId, (String) mSubmitBtn.getTag(R.id.txtCourseID))) {
				return;
			}
			// FINISH stops further requests for this course for as long as the button keeps
			// showing it.
			mSubmitBtn.setTag(ID_BTN_BOOK, RequestState.FINISH);
			// Status 10 puts the server's message on the button, and any other status puts the
			// fixed sign-up label there; in both cases the status and message are toasted only
			// while LogManager logging is open.
			if (t.getStatus() == 10) {
				mSubmitBtn.setText(t.getMsg());
				if (LogManager.isOpen()) {
					Toast.makeText(ClassCourseAdapter.this.getContext(), "状态：" + t.getStatus() + "信息：" + t.getMsg(), Toast.LENGTH_LONG).show();
				}
			} else {
				mSubmitBtn.setText("立即报名");
				if (LogManager.isOpen()) {
					Toast.makeText(ClassCourseAdapter.this.getContext(), "状态：" + t.getStatus() + "信息：" + t.getMsg(), Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
