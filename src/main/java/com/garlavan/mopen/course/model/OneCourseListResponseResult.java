/*
 * Pairs one page of one-to-one course entries with the page and pagecount inherited from
 * BasePageResponseResult.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.BasePageResponseResult;

import java.util.ArrayList;

/**
 * One page of one-to-one courses; onecourselist is null until set.
 */
public class OneCourseListResponseResult extends BasePageResponseResult {
    private ArrayList<OneCourseInfoResultBean> onecourselist;

    public ArrayList<OneCourseInfoResultBean> getOnecourselist() {
        return onecourselist;
    }

    /**
     * Stores the given list reference as it is, so passing null clears the list.
     */
    public void setOnecourselist(ArrayList<OneCourseInfoResultBean> onecourselist) {
        this.onecourselist = onecourselist;
    }
}
