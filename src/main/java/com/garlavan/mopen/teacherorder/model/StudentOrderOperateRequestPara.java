package com.garlavan.mopen.teacherorder.model;

/**
 * The student-side order operation; it carries the same fields as the teacher side.
 */
public class StudentOrderOperateRequestPara extends TeacherOrderOperateRequestPara {
}
