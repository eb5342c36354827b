/*
 * Enumerates five filter categories: two course kinds, students, teachers and agents.
 */
package com.fenvetia.android.app.constant;

public enum FilterType{
    ONE_COURSE,CLASS_COURSE,STUDENT,TEACHER,AGENT
}
