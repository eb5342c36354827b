/*
 * Paged result that adds an alllist of TeacherBean entries to the paging data inherited from
 * PageResponseResult; alllist stays null until set.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.bean.PageResponseResult;
import com.garlavan.mopen.teacher.model.TeacherBean;

import java.util.ArrayList;

public class AttentionListResponseResult extends PageResponseResult {
    private ArrayList<TeacherBean> alllist;

    public ArrayList<TeacherBean> getAlllist() {
        return alllist;
    }

    public void setAlllist(ArrayList<TeacherBean> alllist) {
        this.alllist = alllist;
    }
}
