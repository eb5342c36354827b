/*
 * Response type that ConvertToResult targets for eventinfo, with its result typed as
 * ActivityDetailResponseResult.
 */
package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.MOpenResponse;

public class ActivityDetailResponse extends MOpenResponse<ActivityDetailResponseResult> {
}
