/*
 * Result payload holding the faxian list of FindBean items; the list stays null unless a setter
 * call fills it.
 */
package com.garlavan.mopen.find.model;

import com.garlavan.mopen.model.MOpenResult;

import java.util.ArrayList;

/**
 * 获取发现列表响应数据结果
 */
public class FindResponseResult extends MOpenResult {
    private ArrayList<FindBean> faxian;

    public ArrayList<FindBean> getFaxian() {
        return faxian;
    }

    public void setFaxian(ArrayList<FindBean> faxian) {
        this.faxian = faxian;
    }
}
