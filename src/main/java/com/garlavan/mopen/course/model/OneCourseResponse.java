/*
 * Binds the one-course reply to OneCourseResponseResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResponse;

public class OneCourseResponse extends MOpenResponse<OneCourseResponseResult>{
}
