/*
 * Result of the course student list call: the course's info bean and the students listed for it.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.model.MOpenResult;

import java.util.ArrayList;

public class CourseStudentResponseResult extends MOpenResult {

    private ClassCourseInfoBean courseinfo;
    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter is given
     * null.
     */
    private ArrayList<StudentBean> course_student = new ArrayList<>();

    public ClassCourseInfoBean getCourseinfo() {
        return courseinfo;
    }

    public void setCourseinfo(ClassCourseInfoBean courseinfo) {
        this.courseinfo = courseinfo;
    }

    public ArrayList<StudentBean> getCourse_student() {
        return course_student;
    }

    public void setCourse_student(ArrayList<StudentBean> course_student) {
        this.course_student = course_student;
    }
}
