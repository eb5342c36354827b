/*
 * Edits the signed-in user's basic profile for three kinds of account: private teacher, agency or
 * student, chosen by the app type and the stored private-teacher setting. initView picks which
 * rows the list shows, and initData copies the current profile into the baseData entities behind
 * those rows. Tapping a row opens either a date dialog or a selector page, and a selector's choice
 * comes back through setFilterObj. There the shown text goes into baseData, and a page field keeps
 * the id to save. The title's confirm button runs checkData, builds a fresh UserInfoBean from
 * baseData and those fields, sends it, and goes back to the previous page when a result arrives.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvetia.android.app.constant.UserField;
import com.fenvetia.android.app.model.CommonSelectorHandler;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.app.view.mine.adapter.UserBaseDataAdapter;
import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.bean.ItemFilterBean;
import com.fenvetia.android.bean.SelectorBean;
import com.fenvetia.android.bean.UserBaseData;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.CalendarManager;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;
import com.garlavan.frame.util.DateTimeUtil;
import com.garlavan.mopen.basedata.model.BaseBean;
import com.garlavan.mopen.basedata.model.BaseDataBean;
import com.garlavan.mopen.basedata.model.BaseTypeBean;
import com.garlavan.mopen.basedata.model.SexBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.userinfo.UserInfoManager;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人基本属性编辑
 * <p>
 * 包括老师/机构/学生
 */
public class MineBaseDataPage extends BasePage {
    private Context mContext;
    /**
     * Navigation host, used to open selector pages and to return to the previous page.
     */
    private ActivityInterface mAif;

    private CustomTitle mTitle;
    private FooterButtonListView mListView;

    private UserBaseDataAdapter mSimpleAdapter;
    /**
     * Rows shown in the list, filled once in initView. onItemClick indexes it by list position, so
     * its order must match what the adapter shows.
     */
    private ArrayList<CommonBaseData> mItemDatas = new ArrayList<>();

    /**
     * Sex code sent on save, taken from SexBean.getType. It stays empty until the user picks a sex
     * on this page, so an unchanged sex is not put into the request.
     */
    private String sex = "";
    /**
     * User type id sent on save, while the row shows the matching title. It is empty until a type
     * is picked.
     */
    private String userTypeStr = "";
    /**
     * Selector results, each null until its selector returns; initStudentDataArea sends only the
     * non-null ones.
     */
    private SelectorBean gradeInfo;
    private SelectorBean courseInfo;
    private SelectorBean teachTypeInfo;
    private SelectorBean teacherFormInfo;

    /**
     * Read once from settings in initView. In the teacher app, true means a private teacher and
     * false means an agency.
     */
    private boolean privateTeacherTag;

    /**
     * The view is built inside the constructor, so the page is ready as soon as it is constructed.
     */
    public MineBaseDataPage(Context context, View root, ActivityInterface aif) {
        super(context, root, aif);
        mContext = context;
        mAif = aif;

        initView(root);
    }

    private void initView(View root) {
        privateTeacherTag = SettingUtil.getPrivateTeacher(mContext);

        mTitle = (CustomTitle) root.findViewById(R.id.commonTitle);
        // The confirm button starts the save through okBtnClickListener.
        mTitle.setRightTxtBtn("确定", okBtnClickListener);

        mListView = (FooterButtonListView) root.findViewById(R.id.commonListView);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // 创建Adapter 初始化数据
        mSimpleAdapter = new UserBaseDataAdapter(mContext);

        mListView.setAdapter(mSimpleAdapter);

        // 根据不同项目，添加不同的项
        if (BaseApplication.getInstance().isTeacherApp()) { // 老师
            if (privateTeacherTag) {
                mItemDatas.addAll(baseData.getTeacherBaseData());
            } else { // 机构
                mItemDatas.addAll(baseData.getAgentBaseData());
            }
        } else { // 学生
            mItemDatas.addAll(baseData.getStudentBaseData());
        }
        // Hands the row list to the adapter; each later value change calls this again with the
        // same list.
        mSimpleAdapter.notifyDataSetChanged(mItemDatas);

        mTitle.setTitleTxt(R.string.basedata);

        // Runs after the rows are attached and fills their values from the logged-in profile.
        initData();
    }

    // 页面数据初始化
    private void initData() {
        // Profile of the logged-in user as held by LoginManager; its fields seed the rows.
        UserInfoBean userInfo = LoginManager.getInstance().getmCurrentUserInfo();

        initCommonData(userInfo);

        // Teacher and agency share subject, teaching age and signature; the branches below add the
        // fields that only their own row set has.
        if (BaseApplication.getInstance().isTeacherApp()) {
            baseData.getEntityByUserInfo(UserField.SUBJECT).setValue(userInfo.getTeacher_major());
            baseData.getEntityByUserInfo(UserField.TEACH_AGE).setValue(userInfo.getTeacher_time());
            baseData.getEntityByUserInfo(UserField.SIGNATURE).setValue(userInfo.getSignature());

            if (privateTeacherTag) {
                initTeacherOrStudentData(userInfo);

                baseData.getEntityByUserInfo(UserField.DEGREE).setValue(userInfo.getTeacher_education());
                baseData.getEntityByUserInfo(UserField.GRANDUATE_TIME).setValue(userInfo.getLeave_schooltime());
            } else { // 机构
                // An agency gets no teacher/student block, so its name is filled from the nickname
                // here.
                baseData.getEntityByUserInfo(UserField.NICK_NAME).setValue(userInfo.getNickname());
            }
        } else { // 学生
            initTeacherOrStudentData(userInfo);

            // Students also get their need, course type, course form, grade and wanted courses
            // from the stored profile.
            baseData.getEntityByUserInfo(UserField.MY_NEED).setValue(userInfo.getMyneed());

            baseData.getEntityByUserInfo(UserField.COURSE_TYPE).setValue(userInfo.getLessions_id());
            baseData.getEntityByUserInfo(UserField.COURSE_FORM).setValue(userInfo.getDolession_type());
            baseData.getEntityByUserInfo(UserField.GRADE).setValue(userInfo.getGrade_name());
            baseData.getEntityByUserInfo(UserField.WANT_COURSE).setValue(userInfo.getService_name());
        }
    }

    /**
     * Location is kept outside baseData because lat and lon have no row of their own; the map
     * picker receives and returns all three.
     */
    private String address;
    private String lat;
    private String lon;

    /**
     * Fills rows that every account type has, and caches address, lat and lon for the map picker
     * and for the save.
     */
    private void initCommonData(UserInfoBean userInfo) {
        // 常规属性
        address = userInfo.getAddress();
        lat = userInfo.getLat();
        lon = userInfo.getLng();
        baseData.getEntityByUserInfo(UserField.MY_LOCATION).setValue(address);

        // The row shows the stored category as loaded; userTypeStr stays empty until the user
        // picks a new type.
        baseData.getEntityByUserInfo(UserField.USER_TYPE).setValue(userInfo.getUser_category());
        baseData.getEntityByUserInfo(UserField.LOGIN_ACOUNT).setValue(userInfo.getUsername());

        baseData.getEntityByUserInfo(UserField.PHONE).setValue(userInfo.getTelephone());
        baseData.getEntityByUserInfo(UserField.QQ).setValue(userInfo.getQq());
        baseData.getEntityByUserInfo(UserField.WECHAT).setValue(userInfo.getWeixin());
        baseData.getEntityByUserInfo(UserField.EMAIL).setValue(userInfo.getEmail());
        baseData.getEntityByUserInfo(UserField.PROFILE).setValue(userInfo.getMyprofile());
    }

    /**
     * Shared by private teachers and students: sex, nickname, birthday and school.
     */
    private void initTeacherOrStudentData(UserInfoBean userInfo) {
        baseData.getEntityByUserInfo(UserField.SEX).setValue(userInfo.getSex());
        baseData.getEntityByUserInfo(UserField.NICK_NAME).setValue(userInfo.getNickname());
        baseData.getEntityByUserInfo(UserField.BIRTHDAY).setValue(userInfo.getBirthday());
        baseData.getEntityByUserInfo(UserField.SCHOOL).setValue(userInfo.getShcool());
    }

    /**
     * 处理各种选择回调过来的数据
     */
    @Override
    public void setFilterObj(int flag, FilterObj filter) {
        super.setFilterObj(flag, filter);

        // A null filter means nothing came back, so the rows keep their values. Each case casts
        // getTag() or getObjs() to the type its selector returns, writes the shown text into
        // baseData, keeps the id for saving and asks the adapter to redraw.
        if (filter != null) {
            switch (flag) {
                case CConfigs.VIEW_POSITION_GRADE_LIST: { // 年级选择
                    ArrayList<BaseTypeBean> result = (ArrayList<BaseTypeBean>) filter.getTag();

                    // gradeInfo keeps both the ids and the names of the choice; only the names go
                    // into the row.
                    gradeInfo = CommonSelectorHandler.getSelectedBaseInfo(result);
                    baseData.getEntityByUserInfo(UserField.GRADE).setValue(gradeInfo.getNames());
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);

                    break;
                }
                case CConfigs.VIEW_POSITION_SEX_LIST: { // 选择性别
                    SexBean sexBean = (SexBean) filter.getTag();

                    // The numeric type becomes the sex code sent on save, while the row shows the
                    // name.
                    sex = String.valueOf(sexBean.getType());
                    baseData.getEntityByUserInfo(UserField.SEX).setValue(sexBean.getName());
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);

                    break;
                }
                case CConfigs.VIEW_POSITION_SUB_COURSE_LIST: {
                    ArrayList<BaseDataBean> resultList = (ArrayList<BaseDataBean>) filter.getTag();

                    courseInfo = CommonSelectorHandler.getSelectedBaseInfo(resultList);
                    baseData.getEntityByUserInfo(UserField.WANT_COURSE).setValue(courseInfo.getNames());
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);

                    break;
                }
                case CConfigs.VIEW_POSITION_TEACH_FORM_LIST: {
                    ArrayList<BaseBean> chooseItems = (ArrayList<BaseBean>) filter.getTag();

                    teacherFormInfo = CommonSelectorHandler.getSelectedBaseInfo(chooseItems);
                    baseData.getEntityByUserInfo(UserField.COURSE_FORM).setValue(teacherFormInfo.getNames());
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                    break;
                }
                case CConfigs.VIEW_POSITION_USER_TYPE_LIST: { // 用户类型
                    BaseDataBean userType = (BaseDataBean) filter.getTag();
                    baseData.getEntityByUserInfo(UserField.USER_TYPE).setValue(userType.getTitle());
                    // The row shows the title; setCommonDataArea sends this id.
                    userTypeStr = userType.getId();
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);

                    break;
                }
                case CConfigs.VIEW_POSITION_EDUCATION_LIST: {
                    BaseTypeBean bean = (BaseTypeBean) filter.getTag();
                    // educationId is sent on save only when set here, so a degree loaded from the
                    // profile and left alone is not put into the request.
                    educationId = bean.getId();
                    String education = bean.getTitle();

                    baseData.getEntityByUserInfo(UserField.DEGREE).setValue(education);
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                    break;
                }
                case CConfigs.VIEW_POSITION_MY_POSITION: { // 地图选点
                    ArrayList<Object> objs = filter.getObjs();
                    // Index 0 is always taken as the address. Lat and lon are read only when the
                    // result has exactly three entries; otherwise the earlier coordinates stay.
                    // For example, a one-entry result changes only the address.
                    address = String.valueOf(objs.get(0));

                    baseData.getEntityByUserInfo(UserField.MY_LOCATION).setValue(address);
                    if (objs.size() == 3) {
                        lat = String.valueOf(objs.get(1));
                        lon = String.valueOf(objs.get(2));
                    }

                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                    break;
                }
                case CConfigs.VIEW_POSITION_TEACH_TYPE: {
                    ArrayList<BaseTypeBean> chooseItems = (ArrayList<BaseTypeBean>) filter.getTag();

                    teachTypeInfo = CommonSelectorHandler.getSelectedBaseInfo(chooseItems);
                    baseData.getEntityByUserInfo(UserField.COURSE_TYPE).setValue(teachTypeInfo.getNames());
                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                    break;
                }
            }
        }
    }

    /**
     * 页面列表项选择回调
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's field decides the action. This cast expects every row in mItemDatas
            // to be a UserBaseData.
            UserField userField = ((UserBaseData) mItemDatas.get(position)).getUserField();
            switch (userField) {
                case SEX:
                    FilterObj<SexBean> filterObj = new FilterObj<>();

                    // Passes the sex name now shown so the selector can mark it.
                    filterObj.getBundle().putString("selectItem",
                            baseData.getEntityByUserInfo(UserField.SEX).getValue());

                    // 跳到选择性别界面
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_SEX_LIST, filterObj);
                    break;

                case BIRTHDAY:
                case GRANDUATE_TIME:
                    // Birthday and graduation time share this dialog; the row's current text is
                    // parsed to preset the calendar.
                    String birthday = mItemDatas.get(position).getValue();

                    Calendar calendar = Calendar.getInstance();
                    Date birthdayDate = DateTimeUtil.formatDate(birthday);
                    calendar.setTime(birthdayDate);
                    CalendarManager.getInstance().showDateDialog(mContext,
                            new CalendarManager.OnSelectCalendarListener() {

                                @Override
                                public void onSelectCalendar(Calendar newDate) {
                                    // The chosen date replaces the tapped row's value in formatted
                                    // form, and the adapter redraws.
                                    mItemDatas.get(position).setValue(DateUtil.getFormatDate(newDate.getTime()));
                                    mSimpleAdapter.notifyDataSetChanged(mItemDatas);
                                }
                            }, calendar);
                    break;

                case USER_TYPE: // 选择类型
                    ItemFilterBean itemFilterBean = new ItemFilterBean();
                    // The current type title is handed over as the selected item.
                    itemFilterBean.setName(baseData.getEntityByUserInfo(UserField.USER_TYPE).getValue());

                    FilterObj<ItemFilterBean> userDegreeFilter = new FilterObj<>();
                    userDegreeFilter.setParam(itemFilterBean);
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_USER_TYPE_LIST, userDegreeFilter);
                    break;

                case DEGREE: // 学历
                    // The education list opens without the current degree.
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_EDUCATION_LIST, null);
                    break;
                case MY_LOCATION:
                    // Sends address, lat and lon in that order; the VIEW_POSITION_MY_POSITION case
                    // in setFilterObj reads the same order back.
                    FilterObj<ArrayList<Object>> filter = new FilterObj<>();
                    ArrayList<Object> objs = new ArrayList<>();
                    objs.add(address);
                    objs.add(lat);
                    objs.add(lon);
                    filter.setObjs(objs);
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_MY_POSITION, filter);
                    break;

                case GRADE:
                    FilterObj<Object> filter1 = new FilterObj<>();
                    // Single-choice selector titled with the grade label; the bundle also carries
                    // this page's position as backPagePosition.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "年级");
                    bundle1.putBoolean("multiChoose", false); // 单选
                    bundle1.putInt("backPagePosition", getMyViewPosition());
                    filter1.setBundle(bundle1);
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_GRADE_LIST, filter1);
                    break;
                case WANT_COURSE:
                    FilterObj<Object> filter2 = new FilterObj<>();
                    // Multi-choice selector for the wanted-course row; courseInfo, filled in the
                    // VIEW_POSITION_SUB_COURSE_LIST case, backs this row on save.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", "分类");
                    bundle2.putBoolean("multiChoose", true); // 多选
                    bundle2.putInt("backPagePosition", getMyViewPosition());
                    filter2.setBundle(bundle2);
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_COURSE_LIST, filter2);
                    break;

                case COURSE_TYPE:
                    FilterObj<Object> filter3 = new FilterObj<>();
                    // Multi-choice selector for the course-type row; its result fills
                    // teachTypeInfo.
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", "上课方式");
                    bundle3.putBoolean("multiChoose", true); // 多选
                    bundle3.putInt("backPagePosition", getMyViewPosition());
                    filter3.setBundle(bundle3);
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_TEACH_TYPE, filter3);
                    break;
                case COURSE_FORM:
                    // Course form list opens without a preset; its result fills teacherFormInfo.
                    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_TEACH_FORM_LIST, null);
                    break;
                default:
                    break;
            }
        }
    };

    // 学历
    private String educationId = "";

    // 页面数据
    private UserBaseData baseData = new UserBaseData();

    @Override
    public int getMyViewPosition() {
        // This page's position, used as the source in showPage and as backPagePosition for
        // selectors.
        return CConfigs.VIEW_POSITION_MINE_BASEDATA;
    }

    public void goBack(FilterObj filter) {
        // baseData is cleared before leaving, both on the back key and after a save result.
        baseData.clear();
        mAif.showPrevious(filter);
    }

    @Override
    public void goBack() {
        goBack(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key reaches a page (MainController); it leads back to the previous page.
        goBack();
        // Returning true marks the key as consumed.
        return true;
    }

    // 点击确定
    private View.OnClickListener okBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            modifyUserInfo();
        }
    };

    /**
     * True while a save request is in flight; it blocks a second submit until onSuccess or
     * onFailure resets it.
     */
    private boolean professing = false;

    /**
     * Returns false after a toast for the first missing required field. Students need nickname and
     * phone, private teachers need nickname and the shown sex, and agencies need the agency name
     * (the nickname row) and the user type.
     */
    private boolean checkData() {
        boolean flag = false;

        String nickName = baseData.getEntityByUserInfo(UserField.NICK_NAME).getValue();
        if (BaseApplication.getInstance().isStudentApp()) {
            if (TextUtils.isEmpty(nickName)) { // 称呼
                ToastUtils.showShort(mContext, "称呼不能为空，请重新输入");
                return flag;
            }

            String phone = baseData.getEntityByUserInfo(UserField.PHONE).getValue();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(mContext, "电话不能为空，请重新输入");
                return flag;
            }
        } else { // 老师,或者是机构
            // Reads the setting again instead of privateTeacherTag, so the required fields follow
            // the current setting.
            if (SettingUtil.getPrivateTeacher(mContext)) { // 老师
                if (TextUtils.isEmpty(nickName)) { // 称呼
                    ToastUtils.showShort(mContext, "称呼不能为空，请重新输入");
                    return flag;
                }

                // This local hides the sex field and reads the shown name, which the loaded
                // profile fills, so a teacher who never opens the sex selector can still pass.
                String sex = baseData.getEntityByUserInfo(UserField.SEX).getValue();
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showShort(mContext, "性别不能为空，请选择");
                    return flag;
                }
            } else { // 机构
                if (TextUtils.isEmpty(nickName)) { // 机构名称
                    ToastUtils.showShort(mContext, "机构名称不能为空，请重新输入");
                    return flag;
                }

                // This is the shown user type text, which the loaded profile already fills, unlike
                // the userTypeStr field used on save.
                String userType = baseData.getEntityByUserInfo(UserField.USER_TYPE).getValue();
                if (TextUtils.isEmpty(userType)) { // 身份类型
                    ToastUtils.showShort(mContext, "身份类型不能为空，请选择");
                    return flag;
                }
            }
        }

        flag = true;
        return flag;
    }

    /**
     * 修改用户性息
     */
    private void modifyUserInfo() {
        // Validation runs before the in-flight check, so a tap during a save can still show a
        // toast.
        if (!checkData())
            return;

        if (!professing) {
            getActivityInterface().hideSoftInput();
            professing = true;

            // A new bean rather than the loaded profile, so the request carries only the values
            // set below.
            UserInfoBean userInfo = new UserInfoBean();

            // 设置公共部分
            setCommonDataArea(userInfo);

            if (BaseApplication.getInstance().isTeacherApp()) { // 老师
                String profession = baseData.getEntityByUserInfo(UserField.SUBJECT).getValue();
                String teach_age = baseData.getEntityByUserInfo(UserField.TEACH_AGE).getValue();
                userInfo.setTeacher_major(profession);
                userInfo.setTeacher_time(teach_age);

                String signature = baseData.getEntityByUserInfo(UserField.SIGNATURE).getValue();
                userInfo.setSignature(signature);

                if (privateTeacherTag) { // 个人老师
                    setTeacherOrStudentField(userInfo);

                    // 毕业时间
                    String leave_school_time = baseData.getEntityByUserInfo(UserField.GRANDUATE_TIME).getValue();
                    userInfo.setLeave_schooltime(leave_school_time);

                    // The degree is sent only when it was picked during this visit.
                    if (!TextUtils.isEmpty(educationId)) {
                        // 学历
                        userInfo.setTeacher_education(educationId);
                    }
                } else { // 机构
                    String nickName = baseData.getEntityByUserInfo(UserField.NICK_NAME).getValue();
                    userInfo.setNickname(nickName);
                }
            } else { // 学员
                setTeacherOrStudentField(userInfo);
                // Students add nickname, birthday and school, then grade, courses, course type,
                // course form and need.
                initStudentDataArea(userInfo);
            }

            ModifyUserInfoRequestPara para = new ModifyUserInfoRequestPara();
            para.setPostfile(userInfo);
            UserInfoManager.getInstance().modifyUserInfo(mContext, para,
                    new OnDataResultListener<ModifyUserInfoResponseResult>() {

                        @Override
                        public void onDataResult(ModifyUserInfoResponseResult result) {
                            // Goes back with isReflash set in the bundle so the previous page can
                            // reload the profile.
                            FilterObj<Object> o = new FilterObj<>();
                            Bundle b = new Bundle();
                            b.putBoolean("isReflash", true);
                            o.setBundle(b);
                            goBack(o);
                        }

                        @Override
                        public void onSuccess(String msg) {
                            // Only the flag is reset here; navigation back happens in
                            // onDataResult.
                            professing = false;
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Resetting the flag lets the user submit again after the error view
                            // shows.
                            professing = false;
                            showErrorView(msg);
                        }
                    });

        }
    }

    /**
     * Selector-based fields are sent only if they were picked during this visit, and teachTypeInfo
     * and teacherFormInfo send ids without names. MY_NEED is always copied, even when empty.
     */
    private void initStudentDataArea(UserInfoBean userInfo) {
        // 设置年级
        if (gradeInfo != null) {
            userInfo.setGrade_id(gradeInfo.getIds());
            userInfo.setGrade_name(gradeInfo.getNames());
        }

        // 科目列表
        if (courseInfo != null) {
            userInfo.setService_id(courseInfo.getIds());
            userInfo.setService_name(courseInfo.getNames());
        }

        // 上课方式
        if (teachTypeInfo != null) {
            userInfo.setLessions_id(teachTypeInfo.getIds());
        }

        // 上课地点
        if (teacherFormInfo != null) {
            userInfo.setDolession_type(teacherFormInfo.getIds());
        }

        userInfo.setMyneed(baseData.getEntityByUserInfo(UserField.MY_NEED).getValue());
    }

    private void setCommonDataArea(UserInfoBean userInfo) {
        // Phone, QQ, WeChat, email and profile are copied as shown, even when empty.
        String phone = baseData.getEntityByUserInfo(UserField.PHONE).getValue();
        String qq = baseData.getEntityByUserInfo(UserField.QQ).getValue();
        String wechat = baseData.getEntityByUserInfo(UserField.WECHAT).getValue();
        String email = baseData.getEntityByUserInfo(UserField.EMAIL).getValue();
        String myprofile = baseData.getEntityByUserInfo(UserField.PROFILE).getValue();

        userInfo.setTelephone(phone);
        userInfo.setQq(qq);
        userInfo.setWeixin(wechat);
        userInfo.setEmail(email);
        userInfo.setMyprofile(myprofile);

        // Address, coordinates, sex code and user type id are set only when non-empty. Lat and lon
        // go as a pair, so if only one of them is set, neither is sent.
        if (!TextUtils.isEmpty(address)) {
            userInfo.setAddress(address);
        }

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            userInfo.setLat(lat);
            userInfo.setLng(lon);
        }

        if (!TextUtils.isEmpty(sex)) {
            userInfo.setSex(sex);
        }

        if (!TextUtils.isEmpty(userTypeStr)) {
            userInfo.setUser_category(userTypeStr);
        }
    }

    /**
     * Used by both private teachers and students; the school row's value goes into setShcool.
     */
    private void setTeacherOrStudentField(UserInfoBean userInfo) {
        String nickName = baseData.getEntityByUserInfo(UserField.NICK_NAME).getValue();
        String birthDay = baseData.getEntityByUserInfo(UserField.BIRTHDAY).getValue();
        String leave_school = baseData.getEntityByUserInfo(UserField.SCHOOL).getValue();

        userInfo.setNickname(nickName);
        userInfo.setBirthday(birthDay);
        userInfo.setShcool(leave_school);
    }
}
