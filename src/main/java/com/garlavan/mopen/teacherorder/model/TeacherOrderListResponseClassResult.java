package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * Result of the class order list; it adds nothing to MOpenResult.
 */
public class TeacherOrderListResponseClassResult extends MOpenResult {
}
