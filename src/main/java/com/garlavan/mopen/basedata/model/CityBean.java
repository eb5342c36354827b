/*
 * City entry extending BaseBean whose children are the CityAreaBean areas inside it; children is
 * null until set.
 */
package com.garlavan.mopen.basedata.model;

import java.util.ArrayList;

public class CityBean extends BaseBean{
    private ArrayList<CityAreaBean> children;

    public ArrayList<CityAreaBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CityAreaBean> children) {
        this.children = children;
    }
    
    
}
