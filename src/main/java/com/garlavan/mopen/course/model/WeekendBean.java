package com.garlavan.mopen.course.model;

/**
 * Weekly time choice of the course time page; it declares no members of its own.
 */
public class WeekendBean {
}
