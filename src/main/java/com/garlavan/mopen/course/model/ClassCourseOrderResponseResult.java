/*
 * Result of a class course order: a numeric schedule-order id and a string order id.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.mopen.model.MOpenResult;

public class ClassCourseOrderResponseResult extends MOpenResult {

    /**
     * An int, so a missing value stays 0.
     */
    private int order_schedule_id;
    private String sy_orderid;

    public int getOrder_schedule_id() {
        return order_schedule_id;
    }

    public void setOrder_schedule_id(int order_schedule_id) {
        this.order_schedule_id = order_schedule_id;
    }

    public String getSy_orderid() {
        return sy_orderid;
    }

    public void setSy_orderid(String sy_orderid) {
        this.sy_orderid = sy_orderid;
    }
}
