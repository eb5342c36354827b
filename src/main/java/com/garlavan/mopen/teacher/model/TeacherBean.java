/*
 * Holds one teacher or agency entry, extending the student entry with follow state, a trial flag,
 * course ids, prices and profile text. Display helpers turn null or empty values into fixed
 * fallback text. They also pick their labels from the isTeacher flag, so the same bean renders as
 * a teacher or as an agency. Being Serializable, instances can be written through Java
 * serialization together with their inherited fields.
 */
package com.garlavan.mopen.teacher.model;

import android.text.TextUtils;

import com.garlavan.mopen.course.model.OneCourseWeekendBean;
import com.garlavan.mopen.student.model.StudentBean;

import java.io.Serializable;

public class TeacherBean extends StudentBean implements Serializable {

    /**
     * Only firstTry reads this, and it compares against "1". Any other value, including null,
     * counts as already tried.
     */
    private String is_first = "0";//该标记为1时，代表学生还没试听过这位老师

    /**
     * Kept as an int so setAttention can flip it arithmetically. isAttention treats only 1 as
     * followed.
     */
    private int is_guanzhu = 0;  //是否关注过，1：关注过，0：没有关注过

    private String sys_teacherid;

    private String studentid;

    private String teacherid;

    private String operatetime;

    private String teacher_education;

    private String teacher_time;

    private OneCourseWeekendBean course_list;

    private String signature;
    private String courseid;
    private String sys_courseid;
    private String price;
    private String reale_price;
    private String limite_time;
    private String teacher_major;

    private boolean delState;

    public String getTeacher_major() {
        return teacher_major;
    }

    /**
     * Falls back to the fixed unknown text when the major is null or empty, so the view never
     * shows a blank.
     */
    public String getDisplayTeacher_major() {
        return TextUtils.isEmpty(getTeacher_major()) ? "未知" : getTeacher_major();
    }

    public void setTeacher_major(String teacher_major) {
        this.teacher_major = teacher_major;
    }

    /**
     * Defaults to true, so a bean counts as a teacher unless setTeacher(false) is called. It
     * switches the labels in getFriendTeacherTime and getFriendCourseOrSubject.
     */
    private boolean isTeacher = true;//标记是老师还是机构

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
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

    public String getTeacher_education() {
        return teacher_education;
    }

    /**
     * Always carries the education label. A null or empty value gives the label plus the unknown
     * text, and a value X gives the label followed by X.
     */
    public String getDisplayTeacher_education() {
        return TextUtils.isEmpty(getTeacher_education()) ? "学历：未知" : "学历：" + getTeacher_education();
    }

    public void setTeacher_education(String teacher_education) {
        this.teacher_education = teacher_education;
    }

    public String getTeacher_time() {
        return teacher_time;
    }

    /**
     * Picks the teaching-age label for teachers and the school-age label for agencies, then
     * appends the value with a year suffix. For example, a teacher with teacher_time "5" yields
     * "教龄：5年", and an agency with empty time yields "校龄：未知".
     */
    public String getFriendTeacherTime() {
        StringBuilder sb = isTeacher() ? new StringBuilder("教龄：") : new StringBuilder("校龄：");
        String teachTime = getTeacher_time();
        if (TextUtils.isEmpty(teachTime)) {
            sb.append("未知");
        } else {
            sb.append(teachTime).append("年");
        }
        return sb.toString();
    }

    public void setTeacher_time(String teacher_time) {
        this.teacher_time = teacher_time;
    }

    public int getIs_guanzhu() {
        return is_guanzhu;
    }

    public void setIs_guanzhu(int is_guanzhu) {
        this.is_guanzhu = is_guanzhu;
    }

    /**
     * Uses "1".equals, so a null is_first returns false instead of throwing.
     */
    public boolean firstTry() {
        return "1".equals(is_first);
    }

    /**
     * 是否关注过
     */
    public boolean isAttention() {
        return is_guanzhu == 1;
    }

    /**
     * 修改关注状态，用于刷新关注状态
     */
    public void setAttention() {
        // Toggles between 0 and 1: 0 becomes |1-0| = 1 and 1 becomes |1-1| = 0. An unexpected 2
        // would become 1.
        is_guanzhu = Math.abs(1 - is_guanzhu);
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getSys_teacherid() {
        return sys_teacherid;
    }

    public void setSys_teacherid(String sys_teacherid) {
        this.sys_teacherid = sys_teacherid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReale_price() {
        return reale_price;
    }

    public void setReale_price(String reale_price) {
        this.reale_price = reale_price;
    }

    public String getLimite_time() {
        return limite_time;
    }

    public void setLimite_time(String limite_time) {
        this.limite_time = limite_time;
    }

    public OneCourseWeekendBean getCourse_list() {
        return course_list;
    }

    public void setCourse_list(OneCourseWeekendBean course_list) {
        this.course_list = course_list;
    }

    /**
     * course_list is printed through its own toString, and the inherited fields follow through
     * super.toString().
     */
    @Override
    public String toString() {
        return "TeacherBean{" +
                "sys_teacherid='" + sys_teacherid + '\'' +
                ", signature='" + signature + '\'' +
                ", courseid='" + courseid + '\'' +
                ", sys_courseid='" + sys_courseid + '\'' +
                ", price='" + price + '\'' +
                ", reale_price='" + reale_price + '\'' +
                ", limite_time='" + limite_time + '\'' +
                ", course_list='" + course_list + '\'' +
                "} " + super.toString();
    }

    /**
     * Prefers sys_teacherid and falls back to the inherited id only when it is null or empty.
     */
    @Override
    public String getDisplayId() {
        return !TextUtils.isEmpty(getSys_teacherid()) ? getSys_teacherid() : super.getDisplayId();
    }

    /**
     * Teachers show the subject through the inherited getDisplayServiceName. Agencies show the
     * major with its unknown fallback.
     */
    public String getFriendCourseOrSubject() {
        return isTeacher() ? "科目：" + getDisplayServiceName() : "专业：" + getDisplayTeacher_major();
    }

    public boolean isDelState() {
        return delState;
    }

    public void setDelState(boolean delState) {
        this.delState = delState;
    }
}
