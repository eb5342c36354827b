/*
 * Pairs one page of one-to-one order entries with the page and pagecount inherited from
 * BasePageResponseResult.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.BasePageResponseResult;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

import java.util.ArrayList;

/**
 * One page of one-to-one orders; orderlist is null until set.
 */
public class TeacherOrderListResponsePrivateResult extends BasePageResponseResult {
    private ArrayList<PrivateOrderBean> orderlist;

    /**
     * Hands back the stored list itself, so a caller that appends to it changes this result.
     */
    public ArrayList<PrivateOrderBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(ArrayList<PrivateOrderBean> orderlist) {
        this.orderlist = orderlist;
    }
}
