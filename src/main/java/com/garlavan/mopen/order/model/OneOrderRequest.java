/*
 * Request descriptor for the API method "App.Index.oneorder", version "1.0", taking the
 * OneOrderRequestPara built by OrderManager.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenRequest;

public class OneOrderRequest extends MOpenRequest<OneOrderRequestPara> {

	@Override
	public String getApi() {
		return "App.Index.oneorder";
	}

	@Override
	public String getV() {
		return "1.0";
	}

}
