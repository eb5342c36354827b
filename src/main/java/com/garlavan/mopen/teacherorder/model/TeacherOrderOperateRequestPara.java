/*
 * Holds the three values of one order operation; StudentOrderOperateRequestPara extends this
 * class, so a change to these fields alters the requests of both sides.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Operation on the order orderid of kind ordertype; orderoperate is the operation code.
 */
public class TeacherOrderOperateRequestPara extends MOpenPara {
    private String orderid;
    /**
     * Both codes are ints that stay 0 when left unset, and a 0 is still sent in the params JSON.
     */
    private int ordertype;
    private int orderoperate;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getOrderoperate() {
        return orderoperate;
    }

    public void setOrderoperate(int orderoperate) {
        this.orderoperate = orderoperate;
    }
}
