package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * Paging parameters for the order lists, filtered by ordertype, operate_status and nocomment (1:
 * not yet commented); a filter left at 0 is not applied.
 */
public class TeacherOrderListRequestPara extends BasePageRequestPara {
    private int ordertype;
    private int operate_status;
    private int nocomment;

    public TeacherOrderListRequestPara(int page) {
        setPage(page);
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(int operate_status) {
        this.operate_status = operate_status;
    }

    public int getNocomment() {
        return nocomment;
    }

    public void setNocomment(int nocomment) {
        this.nocomment = nocomment;
    }
}
