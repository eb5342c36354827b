package com.fenvetia.android.app.constant;

//课程
public enum CourseField{NAME,GRADE,PRICE,DIS_PRICE,LIMIT_TIME,COURSE_TABLE,EMPTY}
