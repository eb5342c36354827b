/*
 * Response envelope whose typed result is CourseStudentResponseResult, the course info plus its
 * students.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.MOpenResponse;

public class CourseStudentResponse extends MOpenResponse<CourseStudentResponseResult> {
}
