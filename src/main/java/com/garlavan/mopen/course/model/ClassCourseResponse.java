/*
 * Binds the class course reply to ClassCourseResponseResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResponse;

public class ClassCourseResponse extends MOpenResponse<ClassCourseResponseResult>{
}
