/*
 * Response whose result is a CheckInfoBean itself rather than a wrapper.
 */
package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenResponse;

public class GetCheckInfoResponse extends MOpenResponse<CheckInfoBean> {
}
