/*
 * Area entry under a city with its own child entries and selection state: multiChoose starts true,
 * and chooseItems starts as an empty list with no setter, so callers change it through the list
 * returned by its getter.
 */
package com.garlavan.mopen.basedata.model;

import java.util.ArrayList;

public class CityAreaBean extends BaseBean{
    private boolean multiChoose = true;
    private ArrayList<Integer> chooseItems = new ArrayList<Integer>();
    private ArrayList<BaseBean> children;


    public ArrayList<Integer> getChooseItems() {
        return chooseItems;
    }


    public boolean isMultiChoose() {
        return multiChoose;
    }

    public void setMultiChoose(boolean multiChoose) {
        this.multiChoose = multiChoose;
    }

    
    
    public ArrayList<BaseBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<BaseBean> children) {
        this.children = children;
    }
    
    
}
