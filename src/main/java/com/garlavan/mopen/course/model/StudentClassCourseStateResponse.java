/*
 * Binds the status reply to StudentClassCourseStateResponseResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResponse;

public class StudentClassCourseStateResponse extends MOpenResponse<StudentClassCourseStateResponseResult>{
}
