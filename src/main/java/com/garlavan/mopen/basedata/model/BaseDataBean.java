package com.garlavan.mopen.basedata.model;

import java.util.ArrayList;

/**
 * Tree entry of the base data (services, user types): pid and name, its children, and the parent
 * that BasedataResponseResult.init links after parsing.
 */
public class BaseDataBean extends BaseBean {
    private String pid;
    private String name;
    private ArrayList<BaseDataBean> children;
    /**
     * Not part of the JSON; transient keeps Gson from following the link back up the tree.
     */
    private transient BaseDataBean parent;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<BaseDataBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<BaseDataBean> children) {
        this.children = children;
    }

    public BaseDataBean getParent() {
        return parent;
    }

    public void setParent(BaseDataBean parent) {
        this.parent = parent;
    }
}
