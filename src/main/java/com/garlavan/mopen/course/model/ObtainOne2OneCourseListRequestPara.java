/*
 * Fixed parameters for the one-to-one course list.
 */
package com.garlavan.mopen.course.model;

public class ObtainOne2OneCourseListRequestPara extends BaseCourseRequestPara{

    /**
     * Always returns "0" and 1, whatever the inherited setters stored.
     */
    @Override
    public String getCourseid() {
        return "0";
    }

    @Override
    public int getShow_info() {
        return 1;
    }
}
