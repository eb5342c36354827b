/*
 * Result payload for points responses, adding nothing beyond MOpenResult.
 */
package com.garlavan.mopen.integral.model;

import com.garlavan.mopen.model.MOpenResult;

public class IntegralResponseResult extends MOpenResult {
}
