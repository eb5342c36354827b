package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * Paging parameters for the teacher's class course orders in the state operate_status.
 */
public class TeacherCrouseOrderListRequestPara extends BasePageRequestPara {
    private int operate_status;

    public int getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(int operate_status) {
        this.operate_status = operate_status;
    }
}
