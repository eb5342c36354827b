package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * A student's sign-up state for one class course: status 10 means the button shows msg.
 */
public class StudentClassCourseStateResponseResult extends MOpenResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
