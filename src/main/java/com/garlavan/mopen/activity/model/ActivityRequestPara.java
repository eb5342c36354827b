package com.garlavan.mopen.activity.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * Paging parameters for the activity list (App.Index.eventlist).
 */
public class ActivityRequestPara extends BasePageRequestPara {
}
