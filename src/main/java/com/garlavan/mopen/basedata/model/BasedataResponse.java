/*
 * Response wrapper whose typed result is a BasedataResponseResult.
 */
package com.garlavan.mopen.basedata.model;

import com.garlavan.mopen.model.MOpenResponse;

public class BasedataResponse extends MOpenResponse<BasedataResponseResult> {
}
