/*
 * Enumerates the user profile fields, from account and contact details to teaching and study
 * preferences.
 */
package com.fenvetia.android.app.constant;

public enum UserField {
        SEX,
        NICK_NAME,
        USER_TYPE,
        LOGIN_ACOUNT,
        EMPTY, SCHOOL, DEGREE, SUBJECT, GRANDUATE_TIME, TEACH_AGE,PHONE,QQ, WECHAT, EMAIL, SIGNATURE, MY_LOCATION,PROFILE,
        BIRTHDAY, GRADE, WANT_COURSE, COURSE_TYPE, COURSE_FORM, MY_NEED;
        UserField(){}
    }
