/*
 * Request descriptor for the student search: API App.Index.searchstudent, version 1.0, parameters
 * SearchUserRequestPara.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.MOpenRequest;

public class SearchStudentRequest extends MOpenRequest<SearchUserRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.searchstudent";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
