/*
 * Binds the schedule reply to StudentClassCourseResponseResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResponse;

public class StudentClassCourseResponse extends MOpenResponse<StudentClassCourseResponseResult>{
}
