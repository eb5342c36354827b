/*
 * Drives a form page for adding or editing one one-to-one course. The fields are subject, grade,
 * price, discount price, validity date and timetable. Their values live in baseData and are shown
 * through mSimpleAdapter. Tapping an item opens a date dialog or a picker page, and each picker
 * reports back through setFilterObj, keyed by the sender's page position. A result from the course
 * detail page switches the form into edit mode and prefills it. The OK footer button validates the
 * fields, builds a BaseCourseInfoBean, and sends either a modify or an add request, with isRequest
 * blocking resubmission until the callback arrives.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.google.gson.Gson;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.constant.CourseField;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.app.view.mine.adapter.UserBaseDataAdapter;
import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.bean.CourseBaseData;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.CalendarManager;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.mopen.basedata.model.BaseDataBean;
import com.garlavan.mopen.basedata.model.BaseTypeBean;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.AddOne2OneCourseRequestPara;
import com.garlavan.mopen.course.model.BaseCourseInfoBean;
import com.garlavan.mopen.course.model.ModifyOne2OneCourseRequestPara;
import com.garlavan.mopen.course.model.OneCourseInfoResultBean;
import com.garlavan.mopen.course.model.OneCourseResponseResult;
import com.garlavan.mopen.course.model.OneCourseWeekendBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.listener.OnSimpleResultListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的课表->添加单个课程
 *
 */
public class MineAddSingleCoursePage extends BasePage implements View.OnClickListener {

	private CustomTitle mTitle;
	private FooterButtonListView mListView;
	private UserBaseDataAdapter mSimpleAdapter;
	/**
	 * Null until a subject arrives from the picker or from edit data; submit refuses to proceed
	 * while it is null, and converCourseInfoBean reads its pid, id, title and parent from it.
	 */
	private BaseDataBean currentCourse = null;//当前选择的科目
	private BaseCourseInfoBean mCourseInfo = null;//封装需要上传数据的数据
	/**
	 * Set only by an accepted date from the dialog or by the seconds value in edit data; submit
	 * requires it to be non-null.
	 */
	private Calendar limitTime = null;//有效期限
	/**
	 * Timetable kept as a raw JSON string, either as returned by the timetable page or serialized
	 * with Gson from edit data; it is parsed only at submit time.
	 */
	private String courseList = null;//课程表
	/**
	 * True from the moment a request is sent until its success or failure callback runs, so a
	 * second tap on OK only shows a toast.
	 */
	private boolean isRequest =false;
	/**
	 * Nothing in this class sets it back to false, so once edit data has arrived, every later
	 * submit from this page instance uses the modify request.
	 */
	private Boolean isEditType = false;
	/**
	 * Filled only by converBaseDataBean, so it is set only in edit mode.
	 */
	private String courseId = null;//单个课程的id
	/**
	 * Filled once in initView; every field change is made through
	 * baseData.getEntityByUserInfo(...).setValue and then made visible by
	 * notifyDataSetChanged(mItemDatas).
	 */
	private ArrayList<CommonBaseData> mItemDatas = new ArrayList<CommonBaseData>();
	private Context mContext;
	private ActivityInterface mAif;
	
	private AdapterView.OnItemClickListener mOnItemClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Dispatches on the tapped row's CourseField; the price rows have no case here.
			CourseBaseData bean=(CourseBaseData) mSimpleAdapter.getItem(position);
			switch(bean.getCourseField()){
				case LIMIT_TIME:
					//限制时间的选择
					CalendarManager.getInstance().showTomorrowDateDialog(mContext, new CalendarManager.OnSelectCalendarListener() {
						@Override
						public void onSelectCalendar(Calendar calendar) {
							//做日期校验
							Calendar temp = Calendar.getInstance();
							// Compared against the current moment, so any pick earlier than now is
							// rejected with a toast.
							if (calendar.before(temp)) {
								ToastUtils.showShort(mContext, "有效时日期不能晚于发布当天的日期，请重新设置");
							} else {
								temp = Calendar.getInstance();
								// Upper bound is now plus six months; a pick one day past that
								// bound is rejected.
								temp.add(Calendar.MONTH, 6);
								if (calendar.after(temp)) {
									ToastUtils.showShort(mContext, "有效时日期不能在6个月之后，请重新设置");
								} else {
									// Only a date inside both bounds is stored and written into
									// the LIMIT_TIME row in formatted form.
									limitTime = calendar;
									baseData.getEntityByUserInfo(CourseField.LIMIT_TIME).setValue(DateUtil.getFormatDate(calendar.getTime()));
									mSimpleAdapter.notifyDataSetChanged(mItemDatas);
								}
							}
							
							
						}
					});
					break;
				case GRADE:{
					//选择年级
					FilterObj mFilterObj = new FilterObj();
					Bundle bundle = new Bundle();
					bundle.putString("title", "年级");
					// backPagePosition tells the picker which page to return to, and its list
					// result comes back to setFilterObj under VIEW_POSITION_GRADE_LIST.
					bundle.putBoolean("multiChoose", true);
					bundle.putInt("backPagePosition", getMyViewPosition());
					mFilterObj.setBundle(bundle);
					mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_GRADE_LIST,
							mFilterObj);
					break;
				}
				case NAME:{
					//选择科目
					FilterObj mFilterObj = new FilterObj();
					Bundle bundle = new Bundle();
					// The picker title comes from the tapped row's name; the chosen subject is
					// handled in setFilterObj under VIEW_POSITION_SUB_COURSE_LIST.
					bundle.putString("title", mItemDatas.get(position)
							.getName());
					bundle.putInt("backPagePosition", getMyViewPosition());
					mFilterObj.setBundle(bundle);
					mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_LIST,
							mFilterObj);
					break;
					
				}
				case COURSE_TABLE:
					//跳转到课程表设置页面
					mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_MINE_COURSE_TIME_SET, null);
					break;
			}
		}
	};
	private CourseBaseData baseData = new CourseBaseData();
	private StringBuilder gradeId = new StringBuilder();
	
	
	public MineAddSingleCoursePage(Context ctx, View mView, ActivityInterface a) {
		super(ctx, mView, a);
		this.mContext = ctx;
		this.mAif = a;
		initView(mView);
	}

	private void initView(View mView) {
		mTitle = (CustomTitle) mView.findViewById(R.id.commonTitle);
		mListView=(FooterButtonListView) mView.findViewById(R.id.commonListView);
		mListView.setOnItemClickListener(mOnItemClickListener);
		// Registers this page as the footer's click listener, which is how the OK button reaches
		// onClick.
		mListView.addFootView(this);
		mSimpleAdapter=new UserBaseDataAdapter(mContext);
		mListView.setAdapter(mSimpleAdapter);
		// The rows come from baseData, the same object whose entities are updated when values
		// change.
		mItemDatas.addAll(baseData.getCourseTableItems());
		mSimpleAdapter.notifyDataSetChanged(mItemDatas);
		mTitle.setTitleTxt("我的课表");
	}

	/**
	 * 设置回调
	 */
	@Override
	public void setFilterObj(int flag, FilterObj filterObj) {
		super.setFilterObj(flag, filterObj);
		if (filterObj != null) {
			switch (flag) {
			case CConfigs.VIEW_POSITION_GRADE_LIST:{
				// Clears earlier ids so that a new grade choice replaces the old one instead of
				// being appended to it.
				if(gradeId.length()>0)gradeId.delete(0, gradeId.length());
				@SuppressWarnings("unchecked")
				ArrayList<BaseTypeBean> result = (ArrayList<BaseTypeBean>) filterObj.getTag();
				StringBuilder gradeName = new StringBuilder();
				//如果返回的是不限,或者是空集合，则提交不限
				if(result.isEmpty()||(result.size()==1&&"不限".equals(result.get(0).getTitle()))){
					gradeName.append("不限");
					gradeId.append("0");
				}else{
					for (BaseTypeBean bean : result) {
						gradeName.append(bean.getTitle()).append(",");
						gradeId.append(bean.getId()).append(",");
					}
					// Removes the trailing comma from both builders; for ids 3 and 5, "3,5,"
					// becomes "3,5", and the names are trimmed the same way.
					int lastIndex= gradeId.lastIndexOf(",");
					if(lastIndex!=-1){
						gradeId.deleteCharAt(lastIndex);
						gradeName.deleteCharAt(gradeName.length()-1);
					}
				}
				baseData.getEntityByUserInfo(CourseField.GRADE).setValue(gradeName.toString());
				mSimpleAdapter.notifyDataSetChanged(mItemDatas);
				break;
			}
			case CConfigs.VIEW_POSITION_SUB_COURSE_LIST:
				// 科目选择
				@SuppressWarnings("unchecked")
				ArrayList<BaseDataBean> firstResult = (ArrayList<BaseDataBean>) filterObj.getTag();
				// Only the first bean in the returned list is used as the subject.
				currentCourse = firstResult.get(0);
				String value= currentCourse.getTitle();
				baseData.getEntityByUserInfo(CourseField.NAME).setValue(value);
				mSimpleAdapter.notifyDataSetChanged(mItemDatas);
				break;
			case Configs.VIEW_POSITION_MINE_COURSE_TIME_SET:
				//接收课程表返回的json,提交的时候再转成实体类
				String course_list = filterObj.getTag().toString();
				courseList = course_list;
				break;
			case CConfigs.VIEW_POSITION_MINE_ONE_COURSE_DETAIL:
				//接收编辑单个课程返回的实体类到这边数据进行显示
				isEditType = true;
				if(filterObj.getTag()!=null){
					OneCourseInfoResultBean courseInfoBean = (OneCourseInfoResultBean) filterObj.getTag();
					//对数据适配
					currentCourse = converBaseDataBean(courseInfoBean);
				}
				break;
			}
		}
	}
	

	@Override
	public int getMyViewPosition() {
		return CConfigs.VIEW_POSITION_MINE_ADD_SINGLE_COURSE;
	}

	public void goBack(FilterObj filterObj) {
		// Clears the entered values before handing the result, which may be null, to the previous
		// page.
		baseData.clear();
		mAif.showPrevious(filterObj);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press is consumed and treated as a back action with no result.
		goBack(null);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOK:
			//课程表提交成功后返回到首页我的课程表
			if(isRequest){
				ToastUtils.showShort(mContext, "不能重复提交");
				return;
			}
			if (currentCourse == null) {
				ToastUtils.showShort(mContext, "科目不能为空,请你先选择科目");
				return;
			}
			String grade = baseData.getEntityByUserInfo(CourseField.GRADE).getValue();
			if(TextUtils.isEmpty(grade)){
				ToastUtils.showShort(mContext, "请设置年级");
				return;
			}
			String coursePrice = baseData.getEntityByUserInfo(CourseField.PRICE).getValue();
			// isDigitsOnly accepts only plain digits, so "120" passes while "12.5" and "-5" are
			// rejected.
			if(TextUtils.isEmpty(coursePrice)||!TextUtils.isDigitsOnly(coursePrice)){
				ToastUtils.showShort(mContext, "课程价格格式不对,请重新输入");
				return;
			}
			String disPrice =baseData.getEntityByUserInfo(CourseField.DIS_PRICE).getValue();
			if(TextUtils.isEmpty(disPrice)||!TextUtils.isDigitsOnly(disPrice)){
				ToastUtils.showShort(mContext, "优惠价格格式不对,请重新输入");
				return;
			}
			//判断日期不能为空
			if(limitTime==null){
				ToastUtils.showShort(mContext, "有效日期不能为空,请重新输入");
				return;
			}
			//判断课程表不能为空
			if(TextUtils.isEmpty(courseList)){
				ToastUtils.showShort(mContext, "您还没有设置课程表呢?");
				return;
			}
			// Set before the request is sent; both success and failure callbacks reset it.
			isRequest = true;
			//提交课程表数据
			mCourseInfo = converCourseInfoBean(grade,coursePrice,disPrice);
			// In edit mode, a successful modify jumps to the course table page with the tag
			// "Success", whereas a successful add returns to the previous page with the same tag.
			if(isEditType){
				//进行修改数据
				ModifyOne2OneCourseRequestPara single=new ModifyOne2OneCourseRequestPara();
				single.setCourseid(courseId);
				single.setPostfile(mCourseInfo);
				CourseManager.getInstance().modifyOne2OneCourse(single, new OnSimpleResultListener() {
					
					@Override
					public void onSuccess(String result) {
						isRequest=false;
						FilterObj jumpObj=new FilterObj();
						jumpObj.setTag("Success");
						mAif.showJumpPrevious(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_COURSE_TABLE, jumpObj);
					}
					
					@Override
					public void onFailure(String error) {
						isRequest=false;
						showErrorView(error);
					}
				});
				return;
			}
			
			AddOne2OneCourseRequestPara args=new AddOne2OneCourseRequestPara();
			args.setPostfile(mCourseInfo);
			CourseManager.getInstance().addOne2OneCourse(args, new OnDataResultListener<OneCourseResponseResult>() {
				@Override
				public void onSuccess(String result) {
					isRequest=false;
					FilterObj filterObj = new FilterObj();
					filterObj.setTag("Success");
					goBack(filterObj);
				}
				@Override
				public void onDataResult(OneCourseResponseResult data) {}
				@Override
				public void onFailure(String error) {
					isRequest=false;
					showErrorView(error);
				}
			});
			
			
			break;
		}
	}
	/**
	 * 对数据适应页面,提供编辑数据显示，这里只显示已经提交的数据
	 * @param courseInfo 
	 * @return 选择的科目数据
	 */
	private BaseDataBean converBaseDataBean(OneCourseInfoResultBean courseInfo) {
		// Keeps the id for the modify request and rebuilds the subject bean, including its parent,
		// from the service fields.
		courseId = courseInfo.getId();
		mCourseInfo = courseInfo;
		BaseDataBean bean = new BaseDataBean();
		bean.setPid(courseInfo.getService_parentid());
		bean.setId(courseInfo.getService_id());
		bean.setTitle(courseInfo.getService_name());
		//设置parent
		BaseDataBean parent = new BaseDataBean();
		parent.setTitle(courseInfo.getService_parentname());
		parent.setId(courseInfo.getService_parentid());
		bean.setParent(parent);
		//赋值年级id
		gradeId.append(courseInfo.getGrade_id());
		
		limitTime = Calendar.getInstance();
		// The server value is in seconds and is multiplied by 1000 for setTimeInMillis, so "1000"
		// becomes 1,000,000 ms. A non-numeric value makes Long.parseLong throw.
		limitTime.setTimeInMillis(Long.parseLong(courseInfo.getLimite_time())*1000);
		//开始对数据进行展示
		baseData.getEntityByUserInfo(CourseField.GRADE).setValue(courseInfo.getGrade_name());
		baseData.getEntityByUserInfo(CourseField.PRICE).setValue(courseInfo.getPrice());
		baseData.getEntityByUserInfo(CourseField.DIS_PRICE).setValue(courseInfo.getReale_price());
		baseData.getEntityByUserInfo(CourseField.NAME).setValue(courseInfo.getService_name());
		baseData.getEntityByUserInfo(CourseField.LIMIT_TIME).setValue(DateUtil.getFormatDate(limitTime.getTime()));
		
		//接收到返回的课程表的json
		Gson gson = new Gson();
		// The course list is serialized back to JSON so that submit parses it the same way as a
		// result from the timetable page.
		courseList = gson.toJson(courseInfo.getCourse_list());
		return bean;
		
	}

	/**
	 * 封装数据到实体类
	 * @param grade 年级
	 * @param coursePrice 课程价格
	 * @param disPrice 优惠价格
	 * @return 需要提交的数据
	 */
	private BaseCourseInfoBean converCourseInfoBean(String grade, String coursePrice, String disPrice) {
		BaseCourseInfoBean courseInfo=new BaseCourseInfoBean();
		courseInfo.setService_parentid(currentCourse.getPid());
		courseInfo.setService_id(currentCourse.getId());
		courseInfo.setService_name(currentCourse.getTitle());
		courseInfo.setService_parentname(currentCourse.getParent().getTitle());
		// This second call overwrites the parent id set from currentCourse.getPid() above, so the
		// parent bean's id is the value that is sent.
		courseInfo.setService_parentid(currentCourse.getParent().getId());
		//年级
		courseInfo.setGrade_name(grade);
		courseInfo.setGrade_id(gradeId.toString());
		courseInfo.setPrice(coursePrice);
		//优惠价格
		courseInfo.setReale_price(disPrice);
		//有效日期上传以秒为单位
		courseInfo.setLimite_time(DateUtil.getSecondUnitTime(limitTime));
		
		//对课程表json解析
		try {
			// A day missing from the JSON defaults to "0". If the string is not valid JSON, the
			// trace is printed and the bean is returned without a course list.
			JSONObject jObj = new JSONObject(courseList);
			OneCourseWeekendBean weekendBean = new OneCourseWeekendBean();
			weekendBean.setMon(jObj.optString("Mon", "0"));
			weekendBean.setFri(jObj.optString("Fri", "0"));
			weekendBean.setSat(jObj.optString("Sat", "0"));
			weekendBean.setSun(jObj.optString("Sun", "0"));
			weekendBean.setThur(jObj.optString("Thur", "0"));
			weekendBean.setTues(jObj.optString("Tues", "0"));
			weekendBean.setWed(jObj.optString("Wed", "0"));
			courseInfo.setCourse_list(weekendBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return courseInfo;
	}
}
