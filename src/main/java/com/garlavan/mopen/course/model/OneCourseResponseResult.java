/*
 * Wraps the returned course under the schedulecourseinfo key, as a ClassCourseInfoBean, and can be
 * null.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResult;

public class OneCourseResponseResult extends MOpenResult {

    private ClassCourseInfoBean schedulecourseinfo;

    public ClassCourseInfoBean getSchedulecourseinfo() {
        return schedulecourseinfo;
    }

    public void setSchedulecourseinfo(ClassCourseInfoBean schedulecourseinfo) {
        this.schedulecourseinfo = schedulecourseinfo;
    }
}
