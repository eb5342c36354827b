/*
 * Typed reply for the course-info API, carrying a CourseInfoResponseResult.
 */
package com.garlavan.mopen.courseinfo.model;

import com.garlavan.mopen.model.MOpenResponse;

public class CourseInfoResponse extends MOpenResponse<CourseInfoResponseResult> {
}
