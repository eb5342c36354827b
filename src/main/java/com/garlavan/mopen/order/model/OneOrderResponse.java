/*
 * Typed response converted in OrderManager.submitOrder, with OneOrderResponseResult as its result
 * type.
 */
package com.garlavan.mopen.order.model;

import com.garlavan.mopen.model.MOpenResponse;

public class OneOrderResponse extends MOpenResponse<OneOrderResponseResult> {

}
