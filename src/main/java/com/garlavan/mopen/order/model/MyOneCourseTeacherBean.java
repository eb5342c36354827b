/*
 * Holds four private teacher string fields and declares no accessors of its own.
 */
package com.garlavan.mopen.order.model;

public class MyOneCourseTeacherBean {
	
	private String sys_id;

	private String uid;

	private String user_pic;

	private String sex;
	
}
