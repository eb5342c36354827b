package com.garlavan.mopen.courseinfo.model;

/**
 * Course information of the user, sent as JSON in postfile; it declares no members of its own.
 */
public class CourseInfoBean {
}
