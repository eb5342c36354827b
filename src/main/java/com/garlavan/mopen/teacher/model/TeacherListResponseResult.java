/*
 * One page of list results: the inherited paging fields plus alllist, the TeacherBean entries for
 * that page. alllist stays null until set.
 */
package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.BasePageResponseResult;

import java.util.ArrayList;

/**
 * 老师列表的返回参数
 */
public class TeacherListResponseResult extends BasePageResponseResult {
    private ArrayList<TeacherBean> alllist;

    public ArrayList<TeacherBean> getAlllist() {
        return alllist;
    }

    public void setAlllist(ArrayList<TeacherBean> alllist) {
        this.alllist = alllist;
    }
}
