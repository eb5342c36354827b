/*
 * Result payload of the help list, holding two lists of HelpListItemBean entries, hotlists and
 * viewlists. Each list stays null until its setter is called, so readers should check for null
 * before iterating.
 */
package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenResult;

import java.util.List;

/**
 * 获取帮助列表响应数据结果
 */
public class HelpListResponseResult extends MOpenResult {
    private List<HelpListItemBean> hotlists;
    private List<HelpListItemBean> viewlists;

    public List<HelpListItemBean> getHotlists() {
        return hotlists;
    }

    public void setHotlists(List<HelpListItemBean> hotlists) {
        this.hotlists = hotlists;
    }

    public List<HelpListItemBean> getViewlists() {
        return viewlists;
    }

    public void setViewlists(List<HelpListItemBean> viewlists) {
        this.viewlists = viewlists;
    }
}
