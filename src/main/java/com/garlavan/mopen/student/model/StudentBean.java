/*
 * Describes one student as returned by the student search and course student list calls, with
 * every server field kept as a String. Beyond the accessors it derives display values: a formatted
 * creation time from a seconds timestamp, and float scores parsed leniently from the point fields.
 * It also supplies text fallbacks for age, sex, id and service name. It implements Serializable so
 * instances can pass through Java serialization.
 */
package com.garlavan.mopen.student.model;

import android.text.TextUtils;

import com.garlavan.frame.util.DateTimeUtil;

import java.io.Serializable;
import java.util.Date;

public class StudentBean implements Serializable {

    private String path;
    private String uid;
    private String sys_id;
    private String nickname;
    private String myneed;
    private String birthday;
    private String real_name;
    private String sex;
    private String service_id;
    private String service_name;
    private String grade_name;
    private String grade_id;
    private String lessions_id;
    private String dolession_type;
    private String age;
    /**
     * create_time holds a count of seconds since the epoch as text, read by getFriendCreateTime.
     */
    private String create_time;
    /**
     * point and point1 to point3 are scores kept as text; the getFloatPoint methods convert them,
     * treating empty or non-numeric values as 0.
     */
    private String point;
    private String point1;
    private String point2;
    private String point3;
    private String commentnumber;

    private String lng;//当前点 经度
    private String lat;//当前点 纬度

    public String getPoint1() {
        return point1;
    }

    public void setPoint1(String point1) {
        this.point1 = point1;
    }

    public String getPoint2() {
        return point2;
    }

    public void setPoint2(String point2) {
        this.point2 = point2;
    }

    public String getPoint3() {
        return point3;
    }

    public void setPoint3(String point3) {
        this.point3 = point3;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCommentnumber() {
        return commentnumber;
    }

    public void setCommentnumber(String commentnumber) {
        this.commentnumber = commentnumber;
    }

    private String course_id;
    private String course_sys_id;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_sys_id() {
        return course_sys_id;
    }

    public void setCourse_sys_id(String course_sys_id) {
        this.course_sys_id = course_sys_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Converts seconds to milliseconds before building the Date, e.g. "1500000000" becomes
     * 1500000000000 ms. create_time must hold a whole number: Long.parseLong throws
     * NumberFormatException for null, empty or non-numeric text, and this method does not catch
     * it.
     */
    public String getFriendCreateTime() {
        return DateTimeUtil.toSimpleDateTimeString(new Date(Long.parseLong(create_time) * 1000L));
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMyneed() {
        return myneed;
    }

    public void setMyneed(String myneed) {
        this.myneed = myneed;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getLessions_id() {
        return lessions_id;
    }

    public void setLessions_id(String lessions_id) {
        this.lessions_id = lessions_id;
    }

    public String getDolession_type() {
        return dolession_type;
    }

    public void setDolession_type(String dolession_type) {
        this.dolession_type = dolession_type;
    }

    /**
     * Returns the placeholder 未知 (unknown) when age is null or empty, so this getter never yields
     * null; toString still prints the raw field.
     */
    public String getAge() {
        return TextUtils.isEmpty(age) ? "未知" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }


    /**
     * The display name is the nickname alone; real_name is not consulted, and a null nickname
     * comes back as null.
     */
    public String getDisplayName() {
        return getNickname();
    }

    /**
     * Maps the code "0" to 女 (female) and "1" to 男 (male); any other value, including null, is
     * returned unchanged, e.g. "2" stays "2".
     */
    public String getDisplaySex() {
        if ("0".equals(sex)) {
            return "女";
        } else if ("1".equals(sex)) {
            return "男";
        }
        return sex;

    }

    /**
     * Prints only the profile fields: scores, comment count, coordinates, course ids, create_time
     * and mobile are left out. Age appears raw, without the 未知 fallback.
     */
    @Override
    public String toString() {
        return "StudentBean{" +
                "path='" + path + '\'' +
                ", uid='" + uid + '\'' +
                ", sys_id='" + sys_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", myneed='" + myneed + '\'' +
                ", birthday='" + birthday + '\'' +
                ", real_name='" + real_name + '\'' +
                ", sex='" + sex + '\'' +
                ", service_id='" + service_id + '\'' +
                ", service_name='" + service_name + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", lessions_id='" + lessions_id + '\'' +
                ", dolession_type='" + dolession_type + '\'' +
                ", age='" + age + '\'' +
                '}';
    }

    /**
     * Overall score as a float via checkFloatValue, so "4.5" gives 4.5f and null gives 0.
     */
    public float getFloatPoint() {
        return checkFloatValue(getPoint());
    }

    /**
     * 评分可能为空或非数字，此时返回 0
     **/
    private float checkFloatValue(String value) {
        float point = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                // Any exception from parsing is swallowed, leaving point at 0. For example "abc"
                // yields 0, while " 3.0 " parses to 3.0 because Float.parseFloat trims surrounding
                // whitespace.
                point = Float.parseFloat(value);
            } catch (Exception e) {
            }
        }
        return point;
    }

    /**
     * Applies the same lenient parse to point1; point2 and point3 below follow the same pattern.
     */
    public float getFloatPoint1() {
        return checkFloatValue(getPoint1());
    }

    public float getFloatPoint2() {
        return checkFloatValue(getPoint2());
    }

    public float getFloatPoint3() {
        return checkFloatValue(getPoint3());
    }

    /**
     * 显示ID
     */
    public String getDisplayId() {
        // Starts from an empty string so the result is never null: a null or empty sys_id gives
        // "", otherwise sys_id itself is returned.
        String displayId = "";
        if (!TextUtils.isEmpty(getSys_id())) {
            displayId = getSys_id();
        }
        return displayId;
    }

    /**
     * Falls back to 不限 (no restriction) when service_name is null or empty.
     */
    public String getDisplayServiceName() {
        return TextUtils.isEmpty(getService_name()) ? "不限" : getService_name();
    }

}
