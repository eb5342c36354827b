/*
 * Result of a submitted order, passed to the listener's onDataResult, with a numeric order_one_id
 * and a string sy_orderid.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenResult;

public class OneOrderResponseResult extends MOpenResult {

	private int order_one_id;

	private String sy_orderid;

	public int getOrder_one_id() {
		return order_one_id;
	}

	public void setOrder_one_id(int order_one_id) {
		this.order_one_id = order_one_id;
	}

	public String getSy_orderid() {
		return sy_orderid;
	}

	public void setSy_orderid(String sy_orderid) {
		this.sy_orderid = sy_orderid;
	}

}
