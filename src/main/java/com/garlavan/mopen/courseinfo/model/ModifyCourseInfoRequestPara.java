/*
 * Parameters for modifying course info. show_info is fixed at 0, and setPostfile serializes a
 * CourseInfoBean with Gson into the JSON string postfile, replacing any earlier value.
 */
package com.garlavan.mopen.courseinfo.model;

import com.google.gson.Gson;

/**
 * 修改用户课程信息请求参数
 */

public class ModifyCourseInfoRequestPara extends CourseInfoRequestPara {

    /**
     * 课程信息，json格式字符串
     */
    private String postfile;

    public ModifyCourseInfoRequestPara() {
        this.show_info =0;
    }

    public ModifyCourseInfoRequestPara(String token, CourseInfoBean courseInfo) {
        this.show_info =0;
        this.setToken(token);
        this.setPostfile(courseInfo);
    }

    public String getPostfile() {
        return postfile;
    }

    public void setPostfile(CourseInfoBean courseInfo) {
        Gson gson = new Gson();
        this.postfile = gson.toJson(courseInfo);
    }
}
