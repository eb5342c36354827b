/*
 * Carries one class course: its weekly timetable, its people, prices, counts and status, plus
 * helpers that turn raw fields into display text. The field names match the JSON keys, because
 * AddClassCourseRequestPara serializes this bean with Gson and OneCourseResponseResult receives it
 * from a response. Numbers such as prices, counts and ages are kept as strings, and nothing here
 * parses them. Only operate_status is an int; getFriendStatus maps it to a label. The Display
 * getters hand the time strings to DateTimeUtil for formatting.
 */
package com.garlavan.mopen.course.model;

import android.text.TextUtils;

import com.garlavan.frame.util.DateTimeUtil;

public class ClassCourseInfoBean {
    /**
     * Holds the week split into one entry per day; any day can be null.
     */
    private ClassCourseWeekendBean course_list;
    private String course_name;
    private String course_address;
    private String start_time;
    private String end_time;

    private String operatetime;
    private String contact;
    private String uid;

    private String id;

    private String sys_id;

    private String create_time;
    private String right_age;

    /**
     * Stays text, so an empty or non-numeric value never fails here.
     */
    private String limite_counts;
    private String content;
    //老师用户ID
    private String teacherid;
    //学生用户ID
    private String studentid;
    //教师姓名
    private String nickname;
    //图片
    private String pic_lists;

    private String deal_line;

    private String course_price;

    private String cover_picurl;

    private String course_counts;

    /**
     * A missing value stays at the int default of 0, and getFriendStatus then falls to its default
     * label.
     */
    private int operate_status;

     /**
     * 是否收藏了，1表示收藏
     */
    private String is_collection;

    //推荐人UID
    private String from_uid;

    //推荐人姓名
    private String from_name;

    //课程
    private String course_type;

    //课程类型名称
    private String course_typename;
    //班课ID
    private String courseid;
    //系统班课课程ID
    private String sys_courseid;

    //实际价格
    private String course_reale_price;

    private String cover_id;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_typename() {
        return course_typename;
    }

    public void setCourse_typename(String course_typename) {
        this.course_typename = course_typename;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getCover_picurl() {
        return cover_picurl;
    }

    public void setCover_picurl(String cover_picurl) {
        this.cover_picurl = cover_picurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public int getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(int operate_status) {
        this.operate_status = operate_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPic_lists() {
        return pic_lists;
    }

    public void setPic_lists(String pic_lists) {
        this.pic_lists = pic_lists;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getCourse_reale_price() {
        return course_reale_price;
    }

    public void setCourse_reale_price(String course_reale_price) {
        this.course_reale_price = course_reale_price;
    }

    public String getLimite_counts() {
        return limite_counts;
    }

    public void setLimite_counts(String limite_counts) {
        this.limite_counts = limite_counts;
    }

    public String getRight_age() {
        return right_age;
    }

    public void setRight_age(String right_age) {
        this.right_age = right_age;
    }

    public String getDeal_line() {
        return deal_line;
    }

    public void setDeal_line(String deal_line) {
        this.deal_line = deal_line;
    }

    public String getCourse_address() {
        return course_address;
    }

    public void setCourse_address(String course_address) {
        this.course_address = course_address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCourse_counts() {
        return course_counts;
    }

    public void setCourse_counts(String course_counts) {
        this.course_counts = course_counts;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ClassCourseWeekendBean getCourse_list() {
        return course_list;
    }

    public void setCourse_list(ClassCourseWeekendBean course_list) {
        this.course_list = course_list;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getSys_courseid() {
        return sys_courseid;
    }

    public void setSys_courseid(String sys_courseid) {
        this.sys_courseid = sys_courseid;
    }

    /**
     * Each of these three getters gives its raw string to the same Chinese-date formatter, so
     * their output has the same form.
     */
    public String getDisplayStartTime(){
        return DateTimeUtil.toChineseDateString(start_time);
    }
    public String getDisplayEndTime(){
        return DateTimeUtil.toChineseDateString(end_time);
    }
    public String getDisplayDealTime(){
        return DateTimeUtil.toChineseDateString(deal_line);
    }

    /**
     * 返回订单的创建的时间显示
     */
    public String getDisplayCreateTime(){
        // Uses a different DateTimeUtil formatter from the other time getters, the one for date
        // and time.
        return DateTimeUtil.toSimpleDateTimeString(create_time);
    }

    /**
     * Comparing from the literal means a null is_collection gives false and never throws; any
     * value other than exactly "1", such as "0" or " 1", counts as not collected.
     */
    public boolean isCollected(){
        return "1".equals(is_collection);
    }

    /**
     * Both null and "" fall back to the fixed placeholder name, so the caller never gets an empty
     * name.
     */
    public String getDisplayName() {
       return  !TextUtils.isEmpty(nickname)?nickname:"未知名称";
    }

    /**
     * Maps operate_status to a label: 2 and 3 each get their own text, while 1, 0 and any other
     * value share the same waiting label.
     */
    public String getFriendStatus() {
        String str="等待约课";
        // Each branch overwrites the initial value, so the starting value only shows what the
        // default is; for example a status of 5 lands in default.
        switch (getOperate_status()) {
            case 1:
                str="等待约课";
                break;
            case 2:
                str="中途停课";
                break;
            case 3:
                str="取消";
                break;
            default:
                str="等待约课";
                break;
        }
        return  str;
    }
}
