/*
 * Request descriptor naming the API method "App.Index.myonecourse" and version "1.0", and carrying
 * MyOneCourseRequestPara as its parameters.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenRequest;

public class MyOneCourseRequest extends MOpenRequest<MyOneCourseRequestPara> {

	@Override
	public String getApi() {
		return "App.Index.myonecourse";
	}

	@Override
	public String getV() {
		return "1.0";
	}

}
