/*
 * Builds the ordered rows of a profile-editing form for one of three user layouts and indexes
 * those rows by their field key. Each row is itself a UserBaseData made through the chained
 * constructors. These hand show type, label and value to CommonBaseData and keep the key here. The
 * three builder methods share one list and fill it only while it is empty, so the first builder
 * called on an instance fixes the layout. Later calls of any builder return that same list until
 * clear() empties it. getEntityByUserInfo reads the map that each builder fills from its finished
 * list.
 */
package com.fenvetia.android.bean;

import com.fenvetia.android.app.constant.UserField;

import java.util.ArrayList;
import java.util.HashMap;

public class UserBaseData extends CommonBaseData {
    /**
     * Form rows in display order; one list serves all three builders, so it holds only one layout
     * at a time.
     */
    public ArrayList<UserBaseData> baseDataItems = new ArrayList<UserBaseData>();
    /**
     * Maps a field key to its row. It is filled from baseDataItems at the end of a build and
     * emptied by clear(); rows that share a key keep only one entry.
     */
    private HashMap<UserField, UserBaseData> userInfo2EntityMap = new HashMap<UserField, UserBaseData>();
    /**
     * Key of the field this row edits; stays null when the no-argument constructor is used and
     * setUserField is not called.
     */
    private UserField userField;

    /**
     * Starts with an empty list and map and no key, so the first builder call on it creates the
     * rows.
     */
    public UserBaseData() {

    }

    /**
     * Empties the list and the map so the next builder call rebuilds rows, possibly for a
     * different layout; without it a second builder would return the first layout's rows.
     * userField is left as it was.
     */
    public void clear() {
        baseDataItems.clear();
        userInfo2EntityMap.clear();
    }

    /**
     * Core row constructor that the hint and editable variants chain through, so each row has its
     * key before the extra setting is applied.
     */
    public UserBaseData(int showtype, String text, String value, UserField userinfo) {
        super(showtype, text, value);
        userField = userinfo;
    }

    public UserBaseData(int showtype, String text, String value, UserField userinfo, String hint) {
        this(showtype, text, value, userinfo);
        setHint(hint);
    }

    /**
     * Used in all three layouts to build the login-account row with editable set to false.
     */
    public UserBaseData(int showtype, String text, String value, UserField userinfo, boolean editable) {
        this(showtype, text, value, userinfo);
        setEdit(editable);
    }

    // Show types: 0 = text, 1 = large text, 2 = list, 3 = divider
    public ArrayList<UserBaseData> getTeacherBaseData() {
        // Only the first call on an empty list builds rows; a later call returns the existing list
        // even if another builder filled it. The teacher layout has 22 rows, five of them
        // separators.
        if (baseDataItems.isEmpty()) {
            UserBaseData data = null;
            // Shared hint for the four contact rows keyed PHONE, QQ, WECHAT and EMAIL.
            String tele_hint = "联系方式仅实名认证的老师、机构可以查看";

            data = new UserBaseData(0, "称呼 *", "", UserField.NICK_NAME, "请输入真实姓名或昵称");
            baseDataItems.add(data);

            data = new UserBaseData(2, "性别 *", "", UserField.SEX);
            baseDataItems.add(data);

            data = new UserBaseData(2, "出生年月", "", UserField.BIRTHDAY);
            baseDataItems.add(data);

            data = new UserBaseData(2, "身份类型", "", UserField.USER_TYPE);
            baseDataItems.add(data);

            data = new UserBaseData(0, "登录账号", "", UserField.LOGIN_ACOUNT, false);
            baseDataItems.add(data);

            // Show type 3 rows carry the placeholder label and UserField.EMPTY; every separator in
            // all three layouts uses that one key.
            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(0, "毕业学校", "", UserField.SCHOOL);
            baseDataItems.add(data);

            data = new UserBaseData(2, "最高学历", "", UserField.DEGREE);
            baseDataItems.add(data);

            data = new UserBaseData(0, "专业", "", UserField.SUBJECT);
            baseDataItems.add(data);

            data = new UserBaseData(2, "毕业时间", "", UserField.GRANDUATE_TIME);
            baseDataItems.add(data);

            data = new UserBaseData(0, "教龄", "", UserField.TEACH_AGE);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(0, "电话", "", UserField.PHONE, tele_hint);
            baseDataItems.add(data);
            data = new UserBaseData(0, "QQ", "", UserField.QQ, tele_hint);
            baseDataItems.add(data);
            data = new UserBaseData(0, "微信", "", UserField.WECHAT, tele_hint);
            baseDataItems.add(data);
            data = new UserBaseData(0, "E-mail", "", UserField.EMAIL, tele_hint);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(1, "个性签名", "", UserField.SIGNATURE);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(2, "我的位置", "", UserField.MY_LOCATION);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(1, "个人简介", "", UserField.PROFILE);
            baseDataItems.add(data);

            // Walks the list from the end, so when several rows share a key the one nearest the
            // top wins. The EMPTY separators at indices 20, 18, 16, 11 and 5 are put in that
            // order, which leaves the index-5 row in the map.
            for (int i = baseDataItems.size() - 1; i >= 0; --i) {
                UserBaseData bean = baseDataItems.get(i);
                userInfo2EntityMap.put(bean.getUserField(), bean);
            }
        }
        return baseDataItems;
    }


    /**
     * Agent layout of 17 rows; the contact rows get no hint here, and the TEACH_AGE row has a
     * different label than in the teacher layout. It returns the existing list if any builder
     * already ran.
     */
    public ArrayList<UserBaseData> getAgentBaseData() {
        if (baseDataItems.isEmpty()) {
            UserBaseData data = null;

            data = new UserBaseData(0, "机构名称 *", "", UserField.NICK_NAME);
            baseDataItems.add(data);

            data = new UserBaseData(2, "身份类型 *", "", UserField.USER_TYPE);
            baseDataItems.add(data);

            data = new UserBaseData(0, "登录账号", "", UserField.LOGIN_ACOUNT, false);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(0, "校龄", "", UserField.TEACH_AGE);
            baseDataItems.add(data);

            data = new UserBaseData(0, "专业", "", UserField.SUBJECT);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(0, "电话", "", UserField.PHONE);
            baseDataItems.add(data);
            data = new UserBaseData(0, "QQ", "", UserField.QQ);
            baseDataItems.add(data);
            data = new UserBaseData(0, "微信", "", UserField.WECHAT);
            baseDataItems.add(data);
            data = new UserBaseData(0, "E-mail", "", UserField.EMAIL);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(1, "个性签名", "", UserField.SIGNATURE);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(2, "我的位置", "", UserField.MY_LOCATION);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(1, "机构简介", "", UserField.PROFILE);
            baseDataItems.add(data);

            // Same reverse fill as the teacher builder, so for EMPTY the separator at index 3 is
            // the one kept in the map.
            for (int i = baseDataItems.size() - 1; i >= 0; --i) {
                UserBaseData bean = baseDataItems.get(i);
                userInfo2EntityMap.put(bean.getUserField(), bean);
            }
        }
        return baseDataItems;
    }

    /**
     * Student layout of 23 rows. Only this builder adds GRADE, WANT_COURSE, COURSE_FORM,
     * COURSE_TYPE and MY_NEED rows, and it gives hints to the PROFILE and MY_NEED rows. Like the
     * others it builds only into an empty list.
     */
    public ArrayList<UserBaseData> getStudentBaseData() {
        if (baseDataItems.isEmpty()) {
            UserBaseData data = null;

            data = new UserBaseData(0, "称呼 *", "", UserField.NICK_NAME, "请输入真实姓名或昵称");
            baseDataItems.add(data);
            data = new UserBaseData(2, "学生性别", "", UserField.SEX);
            baseDataItems.add(data);
            data = new UserBaseData(0, "登录账号", "", UserField.LOGIN_ACOUNT, false);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(0, "电话  *", "", UserField.PHONE);
            baseDataItems.add(data);
            data = new UserBaseData(0, "QQ", "", UserField.QQ);
            baseDataItems.add(data);
            data = new UserBaseData(0, "微信", "", UserField.WECHAT);
            baseDataItems.add(data);
            data = new UserBaseData(0, "E-mail", "", UserField.EMAIL);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(0, "所在学校", "", UserField.SCHOOL);
            baseDataItems.add(data);
            data = new UserBaseData(2, "年级", "", UserField.GRADE);
            baseDataItems.add(data);
            data = new UserBaseData(2, "身份类型", "", UserField.USER_TYPE);
            baseDataItems.add(data);
            data = new UserBaseData(2, "出生日期", "", UserField.BIRTHDAY);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(2, "想补习的科目", "", UserField.WANT_COURSE);
            baseDataItems.add(data);
            data = new UserBaseData(2, "想找上课形式", "", UserField.COURSE_FORM);
            baseDataItems.add(data);
            data = new UserBaseData(2, "想找上课方式", "", UserField.COURSE_TYPE);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(2, "我的位置", "", UserField.MY_LOCATION);
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(1, "个人简介", "", UserField.PROFILE, "请填写你的个人情况介绍");
            baseDataItems.add(data);

            data = new UserBaseData(3, "empty", "", UserField.EMPTY);
            baseDataItems.add(data);

            data = new UserBaseData(1, "我的需求说明", "", UserField.MY_NEED, "如果您想被老师主动找到，请在此填写您找老师详细需求，您的信息将会出现在老师搜索列表中");
            baseDataItems.add(data);

            // Reverse fill again; here the first separator, at index 3, is the EMPTY entry kept.
            for (int i = baseDataItems.size() - 1; i >= 0; --i) {
                UserBaseData bean = baseDataItems.get(i);
                userInfo2EntityMap.put(bean.getUserField(), bean);
            }
        }
        return baseDataItems;
    }

    /**
     * Returns null before any builder has run, after clear(), or for a key absent from the built
     * layout; for EMPTY it yields only the topmost separator.
     */
    public UserBaseData getEntityByUserInfo(UserField key) {
        return userInfo2EntityMap.get(key);
    }

    public UserField getUserField() {
        return userField;
    }

    /**
     * Changes only this row's key; a map built earlier still files the row under its old key.
     */
    public void setUserField(UserField userField) {
        this.userField = userField;
    }

}
