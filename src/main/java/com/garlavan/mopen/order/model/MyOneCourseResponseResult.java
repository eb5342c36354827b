/*
 * Result data for one purchased course: teacher details, course info and a bution_status string
 * that firstTry reads.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.course.model.OneCourseInfoResultBean;
import com.garlavan.mopen.model.MOpenResult;

public class MyOneCourseResponseResult extends MOpenResult {
	
	private MyOneCourseTeacherBean teacher;

	private OneCourseInfoResultBean onecourse;

	private String bution_status;

	public MyOneCourseTeacherBean getTeacher() {
		return teacher;
	}

	public void setTeacher(MyOneCourseTeacherBean teacher) {
		this.teacher = teacher;
	}

	
	
	public OneCourseInfoResultBean getOnecourse() {
		return onecourse;
	}

	public void setOnecourse(OneCourseInfoResultBean onecourse) {
		this.onecourse = onecourse;
	}

	public String getBution_status() {
		return bution_status;
	}

	public void setBution_status(String bution_status) {
		this.bution_status = bution_status;
	}
	/**
	 * 是否第一次试课
	 * @return
	 */
	public boolean firstTry(){
		// The constant comes first, so a null bution_status gives false instead of throwing, and
		// only the exact string "1" yields true.
		return "1".equals(bution_status);
	}
}
