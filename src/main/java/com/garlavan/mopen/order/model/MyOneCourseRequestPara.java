/*
 * Parameter object for the my-one-course request, holding the single onecourseid value the caller
 * sets before OrderManager sends it.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * @see 1v1获取我已购买的一对一课程信息
 */
public class MyOneCourseRequestPara extends MOpenPara {
	private String onecourseid;

	public String getOnecourseid() {
		return onecourseid;
	}

	public void setOnecourseid(String onecourseid) {
		this.onecourseid = onecourseid;
	}

}
