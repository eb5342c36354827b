/*
 * Drives a form for creating or editing a class course. Each field is filled in place or by
 * opening another page through ActivityInterface.showPage, and that page's result comes back
 * through setFilterObj, keyed by the flag of the page that produced it. Passing a
 * ClassCourseInfoBean under the course detail or mine course table flag switches the form to edit
 * mode and fills it through loadData. The title's right button runs checkInput, which builds
 * postfile; if a new cover was cropped it is uploaded first and its id set as the cover, then
 * addOrModifyClassCourse sends postfile as an add or a modify request. The isRequest flag and
 * progressDialog are shared across these asynchronous callbacks, and the callbacks that end a
 * submission reset them.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvetia.android.teacher.Configs;
import com.fenvetia.android.tools.NumberTools;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomInputItem;
import com.fenvetia.android.app.view.common.CustomTextDoubleItem;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.data.ClassCourseTypeParam;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.common.CustomCourseTableView;
import com.fenvetia.android.teacher.app.view.coursetable.util.ClassCourseBeanWrapper;
import com.fenvetia.android.tools.AttachmentHelper;
import com.fenvetia.android.tools.BitmapUtil;
import com.fenvetia.android.tools.CalendarManager;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.ViewTools;
import com.garlavan.mopen.basedata.model.BaseTypeBean;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.AddClassCourseRequestPara;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.course.model.ClassCourseWeekendBean;
import com.garlavan.mopen.course.model.ModifyClassCourseRequestPara;
import com.garlavan.mopen.course.model.OneCourseResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.uploadpic.UploadImageManager;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

/**
 * Implements OnClickListener itself so one onClick handles the images and rows registered in
 * initView.
 */
public class MineCourseClassPublicPage extends BasePage implements OnClickListener {

	private Context mContext;
	private ActivityInterface mAif;

	/**
	 * Registered as the title's right button in initView. The progress dialog is shown before the
	 * duplicate check, and isRequest is set before validation, so a second tap while a request is
	 * in flight only shows the repeat toast.
	 */
	private OnClickListener confirmClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			progressDialog = ProgressDialog.show(mContext, "", "正在保存，请稍后...", true, false);
			if (isRequest) {
				ToastUtils.showShort(mContext, "不能重复提交");
			} else {
				isRequest = true; // 保证重复不提交
				boolean canCommit = checkInput();
				if (canCommit) {
					if (!TextUtils.isEmpty(filePath)) { // 上传设置好的图片，不能直接使用其他路径的图片使用
						uploadImage(filePath);
					} else { // 使用原始之前的图片不用提交新图片
						if (bean != null) { // 创建新的课程该图片为null
							// checkInput has just rebuilt postfile without a cover id, so in edit
							// mode with no new picture the loaded course's cover id is copied
							// over; in create mode bean is null and no cover id is sent.
							postfile.setCover_id(bean.getCover_id());
						}
						addOrModifyClassCourse();
					}
				} else {
					// Validation failed and checkInput has already toasted the reason, so the flag
					// and dialog are cleared to let the user correct the input and tap again.
					isRequest = false;
					progressDialog.dismiss();
				}
			}

		}
	};

	public MineCourseClassPublicPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		mContext = context;
		mAif = aif;
		initView(rootview);
	}

	private View actiDetailDeleteBtn;
	private ImageView courseClassImg;
	private View courseClassAddImg;

	private CustomTextDoubleItem courseTypeView;
	private CustomInputItem courseClasslName;
	private CustomInputItem courseClassPrice;
	private CustomInputItem courseClassDiscount;
	private CustomInputItem courseClassCount;
	private CustomInputItem courseClassAge;
	private CustomInputItem courseClassAddress;
	private CustomInputItem courseClassTimeCount;

	private CustomTextDoubleItem courseClassEndTime;
	private CustomTextDoubleItem courseClassTime;
	private CustomInputItem courseClassContact;
	private CustomTextDoubleItem courseClassTable;
	private CustomTextDoubleItem courseClassGallery;

	private EditText courseClassDescription;

	private CustomCourseTableView courseTable;

	/**
	 * True from the moment a submission passes the duplicate check until validation fails or the
	 * upload, add or modify request ends.
	 */
	private boolean isRequest = false;
	/**
	 * Set from the type selection page or from loadData; checkInput refuses to submit while it is
	 * empty.
	 */
	private String courseTypeId = ""; // 课程分类

	/**
	 * Binds every form widget from rootview, marks the four numeric inputs as number-only, labels
	 * each row and registers this page as click listener for the selectable rows. The schedule
	 * table stays hidden until a schedule is set or loaded.
	 */
	private void initView(View rootview) {
		CustomTitle title = (CustomTitle) rootview.findViewById(R.id.customTitle);

		title.setTitleTxt("我的课表");
		title.setOnRightBtnClickListener(confirmClickListener);
		actiDetailDeleteBtn = rootview.findViewById(R.id.actiDetailDeleteBtn);
		courseClassImg = (ImageView) rootview.findViewById(R.id.courseClassImg);
		courseClassAddImg = rootview.findViewById(R.id.courseClassAddImg);

		courseClassAddImg.setOnClickListener(this);
		courseClassImg.setOnClickListener(this);

		ViewTools.resizeCoverImageSize16_9(courseClassImg);

		courseTable = (CustomCourseTableView) rootview.findViewById(R.id.courseTable);
		courseTable.setVisibility(View.GONE);

		courseClasslName = (CustomInputItem) rootview.findViewById(R.id.courseClasslName); // 课程名称
		courseClassPrice = (CustomInputItem) rootview.findViewById(R.id.courseClassPrice); // 价格
		courseClassDiscount = (CustomInputItem) rootview.findViewById(R.id.courseClassDiscount); // 优惠价格
		courseClassCount = (CustomInputItem) rootview.findViewById(R.id.courseClassCount); // 招生人数
		courseClassAge = (CustomInputItem) rootview.findViewById(R.id.courseClassAge); // 适合年龄段
		courseClassAddress = (CustomInputItem) rootview.findViewById(R.id.courseClassAddress); // 上课地点
		courseClassTimeCount = (CustomInputItem) rootview.findViewById(R.id.courseClassTimeCount); // 总课时
		courseClassDescription = (EditText) rootview.findViewById(R.id.courseClassDescription); // 课程简介

		courseClassPrice.setOnlyNumber();// 输入限制在数字小数点中
		courseClassDiscount.setOnlyNumber();// 输入限制在数字小数点中
		courseClassCount.setOnlyNumber();// 输入限制在数字小数点中
		courseClassTimeCount.setOnlyNumber();// 输入限制在数字小数点中

		courseClasslName.setLabelName("课程名称");
		courseClassPrice.setLabelName("课程价格");
		courseClassDiscount.setLabelName("优惠价格");
		courseClassCount.setLabelName("招生人数");
		courseClassAge.setLabelName("适合年龄段");
		courseClassAddress.setLabelName("上课地点");
		courseClassTimeCount.setLabelName("总课时");

		courseClassPrice.setEditHint("元/小时");
		courseClassDiscount.setEditHint("元/小时");

		courseClassEndTime = (CustomTextDoubleItem) rootview.findViewById(R.id.courseClassEndTime); // 报名截至日期
		courseClassTime = (CustomTextDoubleItem) rootview.findViewById(R.id.courseClassTime); // 上课时间
		courseClassContact = (CustomInputItem) rootview.findViewById(R.id.courseClassContact); // 联系方式
		courseClassTable = (CustomTextDoubleItem) rootview.findViewById(R.id.courseClassTable); // 课时表
		courseClassGallery = (CustomTextDoubleItem) rootview.findViewById(R.id.courseClassGallery); // 相册
		courseTypeView = (CustomTextDoubleItem) rootview.findViewById(R.id.courseType); // 课程分类

		courseClassEndTime.setLabelName("报名截止日期");
		courseClassTime.setLabelName("上课时间");
		courseClassContact.setLabelName("联系方式");
		courseClassTable.setLabelName("课时表");
		courseClassGallery.setLabelName("相册");
		courseTypeView.setLabelName("分类");

		courseClassEndTime.setOnClickListener(this);
		courseClassTime.setOnClickListener(this);
		courseClassContact.setOnClickListener(this);
		courseClassTable.setOnClickListener(this);
		courseClassGallery.setOnClickListener(this);
		courseTypeView.setOnClickListener(this);
	}

	// 课程图片的uri 地址
	private String filePath;

	/**
	 * Final step of a submission, reached either directly from the confirm button or from the
	 * upload callback once the cover id is known. editMode, set only when a course bean arrives
	 * through setFilterObj, picks the modify request; otherwise a new course is added.
	 */
	private void addOrModifyClassCourse() {
		if (editMode) { // 更新

			modifyClassCourse();
		} else { // 添加
			addClassCourse();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is the value of Activity.RESULT_OK, so cancelled results leave the form unchanged.
		if (resultCode == -1) {
			switch (requestCode) {
			// The image at AttachmentHelper's photo URI is handed to cropImage with the width and
			// height from CConfigs.IMAGE_COVER_SIZE.
			case 257: {
				AttachmentHelper.cropImage((Activity) mContext, null, AttachmentHelper.getPhotoImgUri(), CConfigs.IMAGE_COVER_SIZE[0], CConfigs.IMAGE_COVER_SIZE[1]);
				break;
			}
			case 260: {
				if (AttachmentHelper.checkPicExist()) {
					AttachmentHelper.getPhoto((Activity) mContext, requestCode, resultCode, data);
					// The returned path becomes filePath, which the confirm button later uploads;
					// the thumbnail preview then replaces the add placeholder.
					filePath = AttachmentHelper.getPhoto((Activity) mContext, requestCode, resultCode, data);
					courseClassImg.setImageBitmap(BitmapUtil.getImageThumbnail(filePath, CConfigs.IMAGE_COVER_SIZE[0], CConfigs.IMAGE_COVER_SIZE[1]));
					courseClassImg.setVisibility(View.VISIBLE);
					courseClassAddImg.setVisibility(View.GONE);
				} else {
					Toast.makeText(mContext, "无法获取图片地址", 0).show();
				}
				break;
			}
			case 2000: { // 上传的图片
				// The path arrives in the intent extras under picPath and is wrapped as a file URI
				// for the same crop step as request 257.
				String picPath = data.getExtras().getString("picPath");
				Uri inFileUri = Uri.fromFile(new File(picPath));
				AttachmentHelper.cropImage((Activity) mContext, null, inFileUri, CConfigs.IMAGE_COVER_SIZE[0], CConfigs.IMAGE_COVER_SIZE[1]);
				break;
			}
			}
		}
	}

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		switch (flag) {
		case CConfigs.VIEW_POSITION_COURSE_TYPE_LIST:
			if (filter != null && filter.getTag() != null) {
				ArrayList<BaseTypeBean> resultList = (ArrayList<BaseTypeBean>) filter.getTag();
				// Only the first selected type is used; an empty list would throw
				// IndexOutOfBoundsException here.
				BaseTypeBean result = resultList.get(0);
				courseTypeView.setLabelValue(result.getTitle());

				courseTypeId = result.getId();

			}
			break;
		// 上课时间
		case Configs.VIEW_POSITION_START_END_TIME: {
			if (filter != null && filter.getTag() != null) { // 结果不为空
				// The tag holds two millisecond timestamps joined by a semicolon, so
				// "1500000000000;1500003600000" gives startTime 1500000000000 and endTime
				// 1500003600000; both stay in milliseconds until checkInput divides them by 1000.
				String[] startEnd = filter.getTag().toString().split(";");
				startTime = Long.parseLong(startEnd[0]);
				endTime = Long.parseLong(startEnd[1]);
				courseClassTime.setLabelValue(DateUtil.getFormatDateByMillisecond(startEnd[0]) + "到" + DateUtil.getFormatDateByMillisecond(startEnd[1]));
			}
			break;
		}
		// 联系方式
		case Configs.VIEW_POSITION_CONTACT: {
			if (filter != null && filter.getTag() != null) {
				courseClassContact.setEditText(filter.getTag().toString());
			}
			break;
		}
		// 回调回来后输出课表
		case Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET: {
			if (filter != null && filter.getTag() != null) {
				// Kept for submission and for reopening the schedule page, and drawn into the
				// table that initView hid.
				weekendBean = (ClassCourseWeekendBean) filter.getTag();
				courseTable.setVisibility(View.VISIBLE);
				courseTable.setBackgroundColor(Color.WHITE);
				courseTable.initData(weekendBean);
			}
			break;
		}
		// 重新加载数据
		case CConfigs.VIEW_POSITION_COURSE_DETAIL: {

			if (filter != null && filter.getTag() instanceof ClassCourseInfoBean) {
				// Edit mode makes the next submission a modify request carrying this bean's id.
				editMode = true;
				bean = (ClassCourseInfoBean) filter.getTag();
				loadData(bean);
			}
			break;
		}
		// 重新加载数据
		case CConfigs.VIEW_POSITION_MINE_COURSE_TABLE: {

			if (filter != null && filter.getTag() instanceof ClassCourseInfoBean) {
				// Same handling as the course detail flag, for a course handed over by the course
				// table page.
				editMode = true;
				bean = (ClassCourseInfoBean) filter.getTag();
				loadData(bean);
			}
			break;
		}
		case CConfigs.VIEW_POSITION_MINE_GALLERY: {
			if (filter != null && filter.getTag() != null) {

				// The tag is a set of picture ids, joined with commas and the trailing comma
				// removed, so {"12","7"} becomes "12,7" or "7,12" depending on HashSet order. An
				// empty set keeps the previous pic_ids.
				HashSet<String> mAddGalleryData = (HashSet<String>) filter.getTag();
				if (!mAddGalleryData.isEmpty()) {
					StringBuilder sb = new StringBuilder();
					for (String set : mAddGalleryData) {
						sb.append(set).append(",");
					}
					sb.deleteCharAt(sb.length() - 1);

					pic_ids = sb.toString();
					ToastUtils.showShort(mContext, pic_ids);
				}
			}
			break;
		}
		}
	}

	@Override
	public int getMyViewPosition() {
		// Passed as the caller position to every showPage and showJumpPrevious call on this page.
		return CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC;
	}

	/**
	 * Both back paths on this page pass null, so nothing is reported to the previous page.
	 */
	public void goBack(FilterObj filterObj) {
		mAif.showPrevious(filterObj);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		goBack(null);
		return true;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.iv_back:
			goBack(null);
			break;
		// The placeholder and the preview share a handler, so a chosen cover can be replaced by
		// tapping it.
		case R.id.courseClassImg: // 图片显示和图片添加公用
		case R.id.courseClassAddImg:
			DialogManager.getInstance().showChoosePicDialog(mContext, v, false);
			break;
		case R.id.courseType: {
			FilterObj filterObj = new FilterObj();
			ClassCourseTypeParam param = new ClassCourseTypeParam();
			// The type title currently shown is handed to the type list page as its current item;
			// the chosen type is handled under VIEW_POSITION_COURSE_TYPE_LIST in setFilterObj.
			param.setCurrItem(courseTypeView.getValue());
			filterObj.setParam(param);
			mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_TYPE_LIST, filterObj);
			break;
		}
		case R.id.courseClassEndTime: { // 报名截止日期
			CalendarManager.getInstance().showDateDialog(mContext, new CalendarManager.OnSelectCalendarListener() {

				@Override
				public void onSelectCalendar(Calendar calendar) {
					// Only a positive compareTo result stores the date; otherwise the previous
					// deadline and label stay as they were.
					if (DateUtil.compareTo(calendar) <= 0) { // 报名截止时间必须大于今天
						ToastUtils.showShort(mContext, "您输入的日期有误，请重新输入");
					} else {
						// Kept in milliseconds; checkInput divides by 1000 before sending.
						deadlineTime = calendar.getTimeInMillis();
						courseClassEndTime.setLabelValue(DateUtil.getFormatDate(calendar.getTime()));
					}
				}
			});
			break;
		}
		case R.id.courseClassTime:
			mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_START_END_TIME, null);
			break;
		case R.id.courseClassContact: {
			mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_CONTACT, null);
			break;
		}
		case R.id.courseClassTable: {
			FilterObj filter = new FilterObj();
			// The current schedule, null until one is set or loaded, is handed to the schedule
			// page as its tag; the edited schedule is handled under the same flag in setFilterObj.
			filter.setTag(weekendBean);
			mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET, filter);
			break;
		}
		case R.id.courseClassGallery: {
			mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_GALLERY, null);
			break;
		}
		default:
			break;
		}

	}

	// 上传图片，上传完后再提交
	private void uploadImage(String path) {
		// 上传图片
		UploadImageManager.getInstance().uploadImageFile(100, path, new OnDataResultListener<UploadImageResponseResult>() {
			@Override
			public void onDataResult(UploadImageResponseResult data) {
				// The first returned picture's id becomes the cover id, then the course request is
				// sent; an empty pic_url list would throw here.
				PicItemBean pic = data.getPic_url().get(0);
				postfile.setCover_id(pic.getId());
				addOrModifyClassCourse();
			}

			@Override
			public void onSuccess(String msg) {
				// Only shows the tip; the flag and dialog stay until the course request ends.
				showSuccessTip(msg);
			}

			@Override
			public void onFailure(String msg) {
				// The course request is never sent after a failed upload, so the flag and dialog
				// are cleared here.
				progressDialog.dismiss();
				showErrorView(msg);
				isRequest = false;
			}
		});
	}

	/**
	 * Checks fields in a fixed order and stops at the first problem, toasting its message; only
	 * when every check passes is postfile rebuilt from the current values and true returned.
	 * Price, discount, enrolment count and total hours must be non-empty and give
	 * NumberTools.parseNumber a result above zero. The contact field, the cover and the gallery
	 * are not checked.
	 */
	private boolean checkInput() {
		boolean canCommit = true;

		String courseClasslNameStr = courseClasslName.getEditText(); // 课程名称
		String courseClassPriceValue = courseClassPrice.getEditText(); // 课程价格
		String courseClassDiscountValue = courseClassDiscount.getEditText(); // 优惠价格
		String courseClassCountValue = courseClassCount.getEditText(); // 招生人数
		String courseClassEndTimeValue = courseClassEndTime.getValue(); // 报名截止日期
		String courseClassAgeValue = courseClassAge.getEditText(); // 适合年龄段
		String courseClassAddressValue = courseClassAddress.getEditText(); // 上课地点
		String courseClassTimeValue = courseClassTime.getValue(); // 上课时间
		String courseClassTimeCountValue = courseClassTimeCount.getEditText(); // 总课时
		String courseClassContactValue = courseClassContact.getEditText(); // 联系方式
		String courseClassDescriptionValue = EditTextUtil.getTrimText(courseClassDescription); // 课程描述

		if (TextUtils.isEmpty(courseClasslNameStr)) {
			ToastUtils.showShort(mContext, "课程名称不能为空,请输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseTypeId)) { // 课程分类不能为空
			ToastUtils.showShort(mContext, "课程分类不能为空,请设置");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassPriceValue) || NumberTools.parseNumber(courseClassPriceValue) <= 0) {
			ToastUtils.showShort(mContext, "课程价格不能小于0,请重新输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassDiscountValue) || NumberTools.parseNumber(courseClassDiscountValue) <= 0.0) {
			ToastUtils.showShort(mContext, "课程优惠价格不能小于0,请重新输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassCountValue) || NumberTools.parseNumber(courseClassCountValue) <= 0.0) {
			ToastUtils.showShort(mContext, "招生人数不能小于0,请重新输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassEndTimeValue)) { // 报名截止日期
			ToastUtils.showShort(mContext, "报名结束时间不能为空,请输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassAgeValue)) { // 适合年龄段
			ToastUtils.showShort(mContext, "适合年龄段不能为空,请输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassAddressValue)) { // 上课地址
			ToastUtils.showShort(mContext, "上课地址不能为空,请输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassTimeValue)) { // 上课时间
			ToastUtils.showShort(mContext, "上课时间不能为空,请输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassTimeCountValue) || NumberTools.parseNumber(courseClassTimeCountValue) <= 0.0) { // 总课时
			ToastUtils.showShort(mContext, "总课时不能小于0,请重新输入");
			canCommit = false;
		} else if (TextUtils.isEmpty(courseClassDescriptionValue)) {
			ToastUtils.showShort(mContext, "课程介绍不能为空,请重新输入");
			canCommit = false;
		} else if (weekendBean == null) {
			ToastUtils.showShort(mContext, "课程表不能为空,请重新输入");
			canCommit = false;
		} else {
			// 把值置于对应的类中
			postfile = new ClassCourseInfoBean();
			// A fresh postfile each time means no cover id is set here; the confirm button or the
			// upload callback adds it afterwards.
			postfile.setContact(courseClassContactValue);
			postfile.setContent(courseClassDescriptionValue);
			postfile.setCourse_address(courseClassAddressValue);
			postfile.setCourse_counts(courseClassTimeCountValue); // 总课时
			postfile.setCourse_list(weekendBean); // 课程表
			postfile.setCourse_name(courseClasslNameStr);
			postfile.setCourse_price(courseClassPriceValue);
			postfile.setCourse_reale_price(courseClassDiscountValue);
			// pic_ids is still null when no gallery was chosen and no course was loaded.
			postfile.setPic_lists(pic_ids);
			// Times go to the server in seconds: a deadlineTime of 1700000000000 ms becomes
			// "1700000000". Integer division truncates, so the initial -1 would give "0".
			postfile.setDeal_line(deadlineTime / 1000 + ""); // 截至
			postfile.setEnd_time(endTime / 1000 + ""); // 结束时间
			postfile.setLimite_counts(courseClassCountValue); // 人数
			postfile.setRight_age(courseClassAgeValue);
			postfile.setStart_time(startTime / 1000 + ""); // 开始
			postfile.setCourse_type(courseTypeId);
		}

		return canCommit;
	}

	// 标记是否处于编辑模式，默认是创建模式，传入了参数值处于编辑模式
	private boolean editMode = false;
	/**
	 * startTime and endTime are milliseconds, set by the start and end time page or by loadData; 0
	 * until then.
	 */
	private long startTime = 0;
	private long endTime = 0;
	/**
	 * -1 until a deadline is picked or loaded.
	 */
	private long deadlineTime = -1;
	/**
	 * Comma-joined picture ids from the gallery page or the loaded course.
	 */
	private String pic_ids;
	/**
	 * Shared by the confirm button and every request callback; each tap on the confirm button
	 * replaces it.
	 */
	private ProgressDialog progressDialog;
	private ClassCourseInfoBean postfile = null; // 用户封装要提交的课程信息
	/**
	 * Null until the schedule page returns one or a loaded course has one; checkInput requires it.
	 */
	private ClassCourseWeekendBean weekendBean; // 课程安排

	/**
	 * The course being edited; null in create mode, and modifyClassCourse reads its id.
	 */
	private ClassCourseInfoBean bean;

	// 把课程信息填入界面
	private void loadData(ClassCourseInfoBean bean) {

		this.bean = bean;

		// Server times are in seconds and are scaled to milliseconds to match the pickers, so
		// "1700000000" becomes 1700000000000. Long.parseLong throws on a null or non-numeric
		// value.
		endTime = Long.parseLong(bean.getEnd_time()) * 1000;
		deadlineTime = Long.parseLong(bean.getDeal_line()) * 1000;
		startTime = Long.parseLong(bean.getStart_time()) * 1000;
		courseTypeId = bean.getCourse_type(); // 课程分类的id
		courseTypeView.setLabelValue(bean.getCourse_typename());

		// Keeps the existing gallery ids so an unchanged gallery is resubmitted as is.
		pic_ids = bean.getPic_lists();

		// The wrapper formats the course time and deadline labels from the bean.
		ClassCourseBeanWrapper beanWrapper = new ClassCourseBeanWrapper(bean);
		if (!TextUtils.isEmpty(bean.getCover_picurl())) { // 有图片时显示
			ImageLoaderController.getInstance().displayImage(bean.getCover_picurl(), courseClassImg, R.drawable.bg_event_default);
			courseClassImg.setVisibility(View.VISIBLE);
			courseClassAddImg.setVisibility(View.GONE);
		}
		courseClasslName.setEditText(bean.getCourse_name());
		courseClasslName.setEditText(bean.getCourse_name());
		courseClassPrice.setEditText(bean.getCourse_price());
		courseClassDiscount.setEditText(bean.getCourse_reale_price());
		courseClassCount.setEditText(bean.getLimite_counts());
		courseClassAge.setEditText(bean.getRight_age());
		courseClassAddress.setEditText(bean.getCourse_address());
		courseClassTimeCount.setEditText(bean.getCourse_counts());
		courseClassTime.setLabelValue(beanWrapper.getCourseTime());
		courseClassContact.setEditText(bean.getContact());
		courseClassEndTime.setLabelValue(beanWrapper.getDeadLineTime());
		courseClassDescription.setText(bean.getContent());

		if (bean.getCourse_list() != null) { // 课表信息
			weekendBean = bean.getCourse_list();
			courseTable.setVisibility(View.VISIBLE);
			courseTable.setBackgroundColor(Color.WHITE);
			courseTable.initData(weekendBean);
		}
	}

	/**
	 * Sends postfile as a new course. onDataResult is left empty; completion is handled in
	 * onSuccess, which clears the flag and dialog and jumps back to the course table page with a
	 * "Success" tag.
	 */
	private void addClassCourse() {
		AddClassCourseRequestPara para = new AddClassCourseRequestPara();
		para.setPostfile(postfile);
		CourseManager.getInstance().addClassCourse(para, new OnDataResultListener<OneCourseResponseResult>() {

			@Override
			public void onDataResult(OneCourseResponseResult data) {
			}

			@Override
			public void onSuccess(String msg) {
				isRequest = false;
				progressDialog.dismiss();
				FilterObj filterObj = new FilterObj();
				filterObj.setTag("Success");
				mAif.showJumpPrevious(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_TABLE, filterObj);
			}

			@Override
			public void onFailure(String msg) {
				isRequest = false;
				progressDialog.dismiss();
				// The form keeps its values, so the user can tap the confirm button again.
				showErrorView(msg);
			}

		});
	}

	/**
	 * Like addClassCourse but also sends the loaded bean's id, so it relies on bean having been
	 * set by loadData; unlike the add path, success also shows the server message.
	 */
	private void modifyClassCourse() {
		ModifyClassCourseRequestPara para = new ModifyClassCourseRequestPara();
		para.setCourseid(bean.getId());
		para.setPostfile(postfile);
		CourseManager.getInstance().modifyClassCourse(para, new OnDataResultListener<OneCourseResponseResult>() {

			@Override
			public void onDataResult(OneCourseResponseResult data) {
			}

			@Override
			public void onSuccess(String msg) {
				isRequest = false;
				progressDialog.dismiss();
				showSuccessTip(msg);
				FilterObj filterObj = new FilterObj();
				filterObj.setTag("Success");
				mAif.showJumpPrevious(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_TABLE, filterObj);
			}

			@Override
			public void onFailure(String msg) {
				isRequest = false;
				progressDialog.dismiss();
				showErrorView(msg);
			}
		});
	}

}
