package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Order of the one-to-one course onecourseid: type 1 is a trial, 2 a paid order of number lessons.
 */
public class OneOrderRequestPara extends MOpenPara {
	private String onecourseid;
	private int type;
	private int number;

	public String getOnecourseid() {
		return onecourseid;
	}

	public void setOnecourseid(String onecourseid) {
		this.onecourseid = onecourseid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
