/*
 * Parameters for reading course info; both constructors set show_info to 1.
 */
package com.garlavan.mopen.courseinfo.model;

public class ObtainCourseInfoRequestPara extends CourseInfoRequestPara {

    public ObtainCourseInfoRequestPara() {
        this.show_info =1;
    }

    public ObtainCourseInfoRequestPara(String token) {
        this.show_info =1;
        this.token =token;
    }

}
