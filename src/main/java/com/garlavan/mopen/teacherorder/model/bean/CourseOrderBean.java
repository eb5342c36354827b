package com.garlavan.mopen.teacherorder.model.bean;

/**
 * A class course as it shows in the teacher's course order list; its fields are those of
 * ClassOrderBean.
 */
public class CourseOrderBean extends ClassOrderBean {
}
