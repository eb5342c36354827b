/*
 * Enumerates two view kinds: the student-teacher main view and a teacher's class course list.
 */
package com.fenvetia.android.app.constant;

/**
 * 视图类型
 */
public enum ViewType {
    STUDENT_TEACHER_MAIN, TEACHER_CLASS_COURSE_LIST;
    ViewType(){
        
    }
}
