/*
 * Typed response that MOpenManager.ConvertToResult fills, exposing MyOneCourseResponseResult as
 * its result.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenResponse;

public class MyOneCourseResponse extends
		MOpenResponse<MyOneCourseResponseResult> {

}
