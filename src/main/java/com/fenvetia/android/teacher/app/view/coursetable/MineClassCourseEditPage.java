/*
 * Edits an existing class course through a list whose header shows the cover image and whose rows
 * hold the course fields, then submits the changes. setFilterObj receives the course from the
 * course-detail or course-table page, and loadData copies its fields into the rows by fixed index.
 * Tapping the deadline, course-time, class-schedule or gallery row opens a date dialog or another
 * page; the start/end time page sends its result back through setFilterObj. The title's right
 * button runs modifyClassCourse, which validates the rows, sends a modify request and, on success,
 * jumps back to the course table with a "Success" tag. loadData must run before any row tap or
 * submit, because those read bean.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.fenvetia.android.tools.NumberTools;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.app.view.mine.adapter.UserBaseDataAdapter;
import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.teacher.app.view.coursetable.util.ClassCourseBeanWrapper;
import com.fenvetia.android.tools.CalendarManager;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.mopen.course.CourseManager;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.course.model.ClassCourseWeekendBean;
import com.garlavan.mopen.course.model.ModifyClassCourseRequestPara;
import com.garlavan.mopen.course.model.OneCourseResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;

import java.util.ArrayList;
import java.util.Calendar;

public class MineClassCourseEditPage extends BasePage {
    private Context mContext;
    
    private ActivityInterface mAif;
    
    private UserBaseDataAdapter mSimpleAdapter;

    private CustomTitle mTitle;
    
    private FooterButtonListView  mListView;
    
    /**
     * Course being edited, set by loadData; null until then, so the deadline, course-time and
     * gallery taps and the submit dereference it only after a course has been delivered.
     */
    private ClassCourseInfoBean bean;
    
    private ImageView coverBg;
    
    /**
     * Handed as the tag to the class-time page when row 12 is tapped.
     */
    private ClassCourseWeekendBean weekendBean;
    
    /**
     * Seconds-since-epoch strings, assigned only when the start/end time page returns;
     * modifyClassCourse sends them as the start and end time.
     */
    private String startTime;
    private String endTime;
    
    public MineClassCourseEditPage(Context context, View view, ActivityInterface aif) {
        super(context, view, aif);
        mContext = context;
        mAif = aif;

        initView(view);
    }

    private void initView(View view) {
        mTitle = (CustomTitle) view.findViewById(R.id.commonTitle);
        mTitle.setTitleTxt("我的课表");
        mTitle.setOnRightBtnClickListener(confirmClickListener);
        mListView = (FooterButtonListView) view.findViewById(R.id.commonListView);
        mListView.setOnItemClickListener(mOnItemClickListener);
        
        mSimpleAdapter = new UserBaseDataAdapter(mContext);
        // The header occupies list position 0, which is why the item listener subtracts one from
        // every position.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_class_course_header, null);
        coverBg = (ImageView) headerView.findViewById(R.id.iv_course_icon);
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mSimpleAdapter);
        // Row models whose index meaning is shared by loadData, the item listener, setFilterObj
        // and modifyClassCourse; the index meanings must stay in step across all four.
        mItemDatas = CommonBaseData.getClassCourseData(mContext);
        mSimpleAdapter.notifyDataSetChanged(mItemDatas);
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            modifyClassCourse();
        }
    };
    
    /**
     * Row order as filled by loadData: 0 name, 1 price, 2 discounted price, 3 enrolment limit, 4
     * deadline, 5 age range, 6 address, 7 course time, 8 total class hours, 9 contact, 11 content.
     */
    private ArrayList<CommonBaseData> mItemDatas = null;
    
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the list has a header view at position 0
            final int real_position = position - 1;
            // Only rows 4, 7, 12 and 14 react to taps; for example, list position 5 gives
            // real_position 4, the deadline row.
            switch (real_position) {
                case 4:
                    // The deadline is kept as a seconds string and "0" means unset, so it is
                    // replaced with the current time in seconds and the dialog opens at today.
                    if ("0".equals(bean.getDeal_line())) {
                        bean.setDeal_line((System.currentTimeMillis() / 1000) + "");
                    }
                    // The dialog takes a millisecond string, so the stored seconds are multiplied
                    // by 1000; a deadline of "100" is passed as "100000".
                    CalendarManager.getInstance()
                            .showDateDialog(mContext, Long.parseLong(bean.getDeal_line()) * 1000 + "",
                                    new CalendarManager.OnSelectCalendarListener() {

                                        @Override
                                        public void onSelectCalendar(Calendar calendar) {
                                            // The row shows the formatted date while bean keeps
                                            // seconds (division truncates milliseconds);
                                            // modifyClassCourse later reads the new deadline
                                            // straight from bean.
                                            mItemDatas.get(real_position).setValue(DateUtil.getFormatDate(calendar.getTime()));
                                            bean.setDeal_line((calendar.getTimeInMillis() / 1000) + "");
                                            mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                                        }
                                    });
                    break;
                case 7:
                    FilterObj filter = new FilterObj<>();
                    ArrayList<Object> objs = new ArrayList<Object>();
                    // The time page receives start and end as two millisecond strings; non-numeric
                    // times in bean make Long.parseLong throw here.
                    objs.add(Long.parseLong(bean.getStart_time()) * 1000 + "");
                    objs.add(Long.parseLong(bean.getEnd_time()) * 1000 + "");
                    filter.setObjs(objs);
                    mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_START_END_TIME,filter);
                    break;
                case 12:
                    FilterObj ob = new FilterObj<>();
                    ob.setTag(weekendBean);
                    mAif.showPage(getMyViewPosition(), Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET, ob);
                    break;
                // The gallery page receives only the course id as its tag.
                case 14:
                    FilterObj o = new FilterObj<>();
                    o.setTag(bean.getId());
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MINE_GALLERY, o);
                    break;
            }
        }
    };
    
    /**
     * The flag names the page that produced the filter; a null filter is ignored after the base
     * class has seen it.
     */
    @Override
    public void setFilterObj(int flag,FilterObj filter) {
        super.setFilterObj(flag,filter);
        if (filter != null) {
            switch (flag) {
                case CConfigs.VIEW_POSITION_COURSE_DETAIL:
                case CConfigs.VIEW_POSITION_MINE_COURSE_TABLE:
                    // The tag must be a ClassCourseInfoBean, otherwise the cast throws
                    // ClassCastException.
                    ClassCourseInfoBean bean = (ClassCourseInfoBean)filter.getTag();
                    loadData(bean);
                    break;
                case Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET:
                    ClassCourseWeekendBean tag = (ClassCourseWeekendBean)filter.getTag();
                    //TODO 课表数据已设置
                    
                    break;
                case Configs.VIEW_POSITION_START_END_TIME:
                    // The tag text is "startMillis;endMillis"; for example "5000;9000" gives
                    // startTime "5" and endTime "9", and row 7 shows both formatted dates joined
                    // by " 至 ". Text without ';' makes startEnd[1] throw.
                    String[] startEnd = filter.getTag().toString().split(";");
                    startTime = (Long.parseLong(startEnd[0])/1000)+"";
                    endTime = (Long.parseLong(startEnd[1])/1000)+"";
                    mItemDatas.get(7).setValue(DateUtil.getFormatDateBySeconds(startTime) + " 至 " + DateUtil.getFormatDateBySeconds(endTime));
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                    break;
            } 
        }
    }
    
    /**
     * Stores the course, loads its cover into the header with a default drawable while loading,
     * and fills the rows. The deadline and course-time texts come from ClassCourseBeanWrapper
     * rather than the raw fields.
     */
    private void loadData(ClassCourseInfoBean bean) {
        this.bean = bean;
        ClassCourseBeanWrapper beanWrapper = new ClassCourseBeanWrapper(bean);
        ImageLoaderController.getInstance().displayImage(bean.getCover_picurl(), coverBg, R.drawable.bg_event_default);
        mItemDatas.get(0).setValue(bean.getCourse_name());
        mItemDatas.get(1).setValue(bean.getCourse_price());
        mItemDatas.get(2).setValue(bean.getCourse_reale_price());
        mItemDatas.get(3).setValue(bean.getLimite_counts());
        mItemDatas.get(4).setValue(beanWrapper.getDeadLineTime());
        mItemDatas.get(5).setValue(bean.getRight_age());
        mItemDatas.get(6).setValue(bean.getCourse_address());
        mItemDatas.get(7).setValue(beanWrapper.getCourseTime());
        mItemDatas.get(8).setValue(bean.getCourse_counts());
        mItemDatas.get(9).setValue(bean.getContact());
        
        mItemDatas.get(11).setValue(bean.getContent());
    }

    /**
     * Navigation uses this value as the source id when opening other pages and when returning.
     */
    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_CLASS_COURSE_EDIT;
    }


    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    /**
     * Every key goes back to the previous page and the event is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    
    /**
     * Checks the rows in form order and stops at the first failing one with a toast. Numeric rows
     * are parsed as doubles; text that is not a number counts as 0, and zero is rejected. The
     * contact row is not checked and may be empty.
     */
    private void modifyClassCourse() {
        String name = mItemDatas.get(0).getValue();
        if(TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, "课程名称不能为空,请输入");
            return;
        }
        
        String price = mItemDatas.get(1).getValue();
        if(TextUtils.isEmpty(price) || NumberTools.parseNumber(price) <= 0 ) {
            ToastUtils.showShort(mContext, "课程价格不能小于0,请重新输入");
            return;
        }
        
        String disPrice = mItemDatas.get(2).getValue();
        if(TextUtils.isEmpty(disPrice) || NumberTools.parseNumber(disPrice) <= 0 ) {
            ToastUtils.showShort(mContext, "课程优惠价格不能小于0,请重新输入");
            return;
        }
        
        String classCount = mItemDatas.get(3).getValue();
        if(TextUtils.isEmpty(classCount) || NumberTools.parseNumber(classCount) <= 0 ) {
            ToastUtils.showShort(mContext, "招生人数不能小于0,请重新输入");
            return;
        }
        
        String classEndTime = mItemDatas.get(4).getValue();
        if(TextUtils.isEmpty(classEndTime)) {
            ToastUtils.showShort(mContext, "报名结束时间不能为空,请输入");
            return;
        }
        
        String age = mItemDatas.get(5).getValue();
        if(TextUtils.isEmpty(age)) {
            ToastUtils.showShort(mContext, "适合年龄段不能为空,请输入");
            return;
        }
        
        String address = mItemDatas.get(6).getValue();
        if(TextUtils.isEmpty(address)) {
            ToastUtils.showShort(mContext, "上课地址不能为空,请输入");
            return;
        }
        
        String classTime = mItemDatas.get(7).getValue();
        if(TextUtils.isEmpty(classTime)) {
            ToastUtils.showShort(mContext, "上课时间不能为空,请输入");
            return;
        }
        String classTimeCount = mItemDatas.get(8).getValue();
        if(TextUtils.isEmpty(classTimeCount) || NumberTools.parseNumber(classTimeCount) <= 0 ) {
            ToastUtils.showShort(mContext, "总课时不能小于0,请重新输入");
            return;
        }
        
        String contact = mItemDatas.get(9).getValue();
        
        String content = mItemDatas.get(11).getValue();
        if(TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mContext, "课程介绍不能为空,请重新输入");
            return;
        }
        
        // The request body is built from the row text, except the deadline, which comes from bean
        // as updated by the date dialog, and the start/end times, which come from the fields set
        // by the time page.
        ClassCourseInfoBean postfile = new ClassCourseInfoBean();
        postfile.setContact(contact);
        postfile.setContent(content);
        postfile.setCourse_address(address);
        postfile.setCourse_counts(classTimeCount);
        postfile.setCourse_name(name);
        postfile.setCourse_price(price);
        postfile.setCourse_reale_price(disPrice);
        postfile.setDeal_line(bean.getDeal_line());
        postfile.setEnd_time(endTime);
        postfile.setLimite_counts(classCount);
        postfile.setRight_age(age);
        postfile.setStart_time(startTime);
        
        ModifyClassCourseRequestPara para = new ModifyClassCourseRequestPara();
        // The course id always comes from the loaded bean, not from the rows.
        para.setCourseid(bean.getId());
        para.setPostfile(postfile);
        
        // On success the course table is shown again with a "Success" tag; on failure the message
        // goes to the base page's error view.
        CourseManager.getInstance().modifyClassCourse(para, new OnDataResultListener<OneCourseResponseResult>() {
            
            @Override
            public void onSuccess(String msg) {
                FilterObj filterObj = new FilterObj<>();
                filterObj.setTag("Success");
                mAif.showJumpPrevious(getMyViewPosition(),CConfigs.VIEW_POSITION_MINE_COURSE_TABLE,filterObj);
            }
            
            @Override
            public void onFailure(String msg) {
                showErrorView(msg);
                
            }
            
            @Override
            public void onDataResult(OneCourseResponseResult data) {
                
            }
        });
    }
    
}
