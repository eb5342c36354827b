/*
 * Enumerates four item view kinds used to tell teacher-list rows apart.
 */
package com.fenvetia.android.app.constant;

public enum TeacherItemViewType{
	ONE_COURSE,TEACHER,ATTENTION_TEACHER,AGENT
}
