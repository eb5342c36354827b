/*
 * Response type for eventlist, which getActivityList converts into before reading its
 * ActivityResponseResult.
 */
package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.MOpenResponse;

public class ActivityResponse extends MOpenResponse<ActivityResponseResult> {
}
