/*
 * Names the endpoint and version 1.0 for the teacher search, with parameters typed as the student
 * search parameter class.
 */
package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.MOpenRequest;
import com.garlavan.mopen.student.model.SearchUserRequestPara;

/**
 * 老师查询的请求类
 * <p>
 */
public class SearchTeacherRequest extends MOpenRequest<SearchUserRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.searchteacher";
    }

    @Override
    public String getV() {
        return "1.0";
    }

}
