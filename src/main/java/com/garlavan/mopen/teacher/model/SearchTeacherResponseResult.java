package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * Result of the teacher search; it adds nothing to MOpenResult.
 */
public class SearchTeacherResponseResult extends MOpenResult {
}
