/*
 * Base parameters for the course-info API: a token plus a show_info flag whose value, 1 or 0,
 * chooses between reading and modifying.
 */
package com.garlavan.mopen.courseinfo.model;

import com.garlavan.mopen.model.MOpenPara;

public class CourseInfoRequestPara extends MOpenPara {

    /**
     * 获取用户课程信息为1，修改用户课程信息为0
     */
    public int show_info;

    /**
     * 账号标识
     */
    public String token;

    public int getShow_info() {
        return show_info;
    }

    public void setShow_info(int show_info) {
        this.show_info = show_info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
