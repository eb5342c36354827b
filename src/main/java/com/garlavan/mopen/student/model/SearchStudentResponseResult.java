package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.BasePageResponseResult;

import java.util.ArrayList;

/**
 * One page of the student search; studentlist is null until set.
 */
public class SearchStudentResponseResult extends BasePageResponseResult {
    private ArrayList<StudentBean> studentlist;

    public ArrayList<StudentBean> getStudentlist() {
        return studentlist;
    }

    public void setStudentlist(ArrayList<StudentBean> studentlist) {
        this.studentlist = studentlist;
    }
}
