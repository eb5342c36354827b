/*
 * Stores the profile in plain fields whose accessors keep and return values unchanged, plus four
 * derived reads: isTeacher from role_id, a display name and a graduation text that fall back to
 * fixed placeholders, and an age worked out from birthday. Every field except the four point
 * floats is a String, so ids, coordinates and scores have to be parsed by callers before any
 * arithmetic. Renaming or retyping a field changes the key or serialized form under which copies
 * kept earlier were written, so those copies may no longer read back the same.
 */
package com.garlavan.mopen.userinfo.model;

import android.text.TextUtils;

import com.garlavan.frame.util.DateTimeUtil;

import java.io.Serializable;

/**
 * The user's own profile as the server keeps it: account, contact, teaching or learning wishes,
 * area, scores. Pages hand it on in a Bundle, so it is Serializable; LoginSetting keeps it as JSON.
 */
public class UserInfoBean implements Serializable {
	private String uid;
	private String sys_id;
	private String username;
	/**
	 * Read by isTeacher below; it holds text, so the comparison there is a string comparison.
	 */
	private String role_id;
	private String user_category;
	private String nickname;
	private String user_pic;
	private String sex;
	private String birthday;
	private String telephone;
	private String qq;
	private String weixin;
	private String email;
	private String address;
	/**
	 * Longitude and latitude are kept as text; distance or map code must parse both and handle
	 * null when the server sent none.
	 */
	private String lng;
	private String lat;
	private String signature;
	private String myprofile;
	private String myneed;
	private String shcool;
	private String leave_schooltime;
	private String teacher_education;
	private String teacher_major;
	private String teacher_time;
	private String service_id;
	private String service_name;
	private String grade_id;
	private String grade_name;
	private String lessions_id;
	private String dolession_type;
	private String pos_city;
	/**
	 * Written only by setPos_city_nam further down.
	 */
	private String pos_city_name;
	private String pos_district;
	private String pos_district_name;
	private String pos_community;
	private String pos_community_name;
	private String is_first;
	/**
	 * The score is text, while the four point values below are floats.
	 */
	private String score;
	/**
	 * Float fields start at 0.0 in a new bean, so a point never set reads the same as a real zero.
	 */
	private float point;
	private float point1;
	private float point2;
	private float point3;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getUser_category() {
		return user_category;
	}

	public void setUser_category(String user_category) {
		this.user_category = user_category;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUser_pic() {
		return user_pic;
	}

	public void setUser_pic(String user_pic) {
		this.user_pic = user_pic;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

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

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getMyprofile() {
		return myprofile;
	}

	public void setMyprofile(String myprofile) {
		this.myprofile = myprofile;
	}

	public String getMyneed() {
		return myneed;
	}

	public void setMyneed(String myneed) {
		this.myneed = myneed;
	}

	public String getShcool() {
		return shcool;
	}

	public void setShcool(String shcool) {
		this.shcool = shcool;
	}

	public String getLeave_schooltime() {
		return leave_schooltime;
	}

	public void setLeave_schooltime(String leave_schooltime) {
		this.leave_schooltime = leave_schooltime;
	}

	public String getTeacher_education() {
		return teacher_education;
	}

	public void setTeacher_education(String teacher_education) {
		this.teacher_education = teacher_education;
	}

	public String getTeacher_major() {
		return teacher_major;
	}

	public void setTeacher_major(String teacher_major) {
		this.teacher_major = teacher_major;
	}

	public String getTeacher_time() {
		return teacher_time;
	}

	public void setTeacher_time(String teacher_time) {
		this.teacher_time = teacher_time;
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

	public String getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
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

	public String getPos_city() {
		return pos_city;
	}

	public void setPos_city(String pos_city) {
		this.pos_city = pos_city;
	}

	public String getPos_district() {
		return pos_district;
	}

	public void setPos_district(String pos_district) {
		this.pos_district = pos_district;
	}

	public String getPos_district_name() {
		return pos_district_name;
	}

	public void setPos_district_name(String pos_district_name) {
		this.pos_district_name = pos_district_name;
	}

	public String getPos_community() {
		return pos_community;
	}

	public void setPos_community(String pos_community) {
		this.pos_community = pos_community;
	}

	public String getPos_community_name() {
		return pos_community_name;
	}

	public void setPos_community_name(String pos_community_name) {
		this.pos_community_name = pos_community_name;
	}

	public String getIs_first() {
		return is_first;
	}

	public void setIs_first(String is_first) {
		this.is_first = is_first;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public float getPoint() {
		return point;
	}

	public void setPoint(float point) {
		this.point = point;
	}

	public float getPoint1() {
		return point1;
	}

	public void setPoint1(float point1) {
		this.point1 = point1;
	}

	public float getPoint2() {
		return point2;
	}

	public void setPoint2(float point2) {
		this.point2 = point2;
	}

	public float getPoint3() {
		return point3;
	}

	public void setPoint3(float point3) {
		this.point3 = point3;
	}

	/**
	 * The city name goes out under pos_city_name, next to pos_district_name and pos_community_name.
	 */
	public void setPos_city_nam(String pos_city_name) {
		this.pos_city_name = pos_city_name;
	}

	/**
	 * Role "2" is an individual teacher; any other role is an institution.
	 */
	public boolean isTeacher() {
		// Null-safe because the literal is the receiver: a null role_id gives false, so it is
		// counted as an institution.
		return "2".equals(role_id);
	}

	/**
	 * Shows a fixed placeholder when nickname is null or empty.
	 */
	public String getDisplayName() {
		// TextUtils.isEmpty treats null and "" alike; a nickname made only of spaces is not empty
		// and is shown as it is.
		return !TextUtils.isEmpty(nickname) ? nickname : "未知名称";
	}

	/**
	 * Age from birthday (yyyy-MM-dd), counted as DateTimeUtil.getAge counts it.
	 */
	public int getAge() {
		// Nothing here checks birthday first; a null or malformed value goes straight to
		// DateTimeUtil.getAge, and that method's handling decides the result.
		return DateTimeUtil.getAge(birthday);
	}

	/**
	 * The graduation time, or "未知" when there is none.
	 */
	public String getDisplayLevelSchool() {
		// The stored text is returned without any date formatting; only null and "" give the
		// placeholder.
		return TextUtils.isEmpty(leave_schooltime) ? "未知" : leave_schooltime;
	}
}
