/*
 * Joins the ids and titles of the selected base items into two comma-separated strings stored in a
 * SelectorBean. Null or empty input returns a bean with neither string set.
 */
package com.fenvetia.android.app.model;

import com.fenvetia.android.bean.SelectorBean;
import com.garlavan.mopen.basedata.model.BaseBean;

import java.util.ArrayList;

public class CommonSelectorHandler {

    public static SelectorBean getSelectedBaseInfo(ArrayList<? extends BaseBean> selects) {
        SelectorBean bean = new SelectorBean();
        if (selects != null && !selects.isEmpty()) {
            StringBuilder sbIds = new StringBuilder();
            StringBuilder sbNames = new StringBuilder();
            for (BaseBean selector : selects) {
                sbIds.append(selector.getId()).append(",");
                sbNames.append(selector.getTitle()).append(",");
            }
            // Drops the trailing comma, e.g. ids 3 and 7 give "3,7". The non-empty check
            // guarantees there is a comma to remove.
            sbIds.deleteCharAt(sbIds.length()-1);
            sbNames.deleteCharAt(sbNames.length()-1);
            bean.setIds(sbIds.toString());
            bean.setNames(sbNames.toString());
        }
        return bean;
    }

}
