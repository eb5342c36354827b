package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * Result of the class course search; it adds nothing to MOpenResult.
 */
public class StudentClassCourseResponseResult extends MOpenResult {
}
