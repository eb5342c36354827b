/*
 * Result type that adds no fields of its own beyond MOpenResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResult;

public class ClassCourseResponseResult extends MOpenResult{
}
