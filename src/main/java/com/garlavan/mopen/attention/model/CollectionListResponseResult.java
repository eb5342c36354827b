/*
 * Paged result that adds an alllist of ClassCourseInfoBean entries to the paging data inherited
 * from PageResponseResult; alllist stays null until set.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.bean.PageResponseResult;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;

import java.util.ArrayList;

public class CollectionListResponseResult extends PageResponseResult{
    private ArrayList<ClassCourseInfoBean> alllist;

    public ArrayList<ClassCourseInfoBean> getAlllist() {
        return alllist;
    }

    public void setAlllist(ArrayList<ClassCourseInfoBean> alllist) {
        this.alllist = alllist;
    }
}
