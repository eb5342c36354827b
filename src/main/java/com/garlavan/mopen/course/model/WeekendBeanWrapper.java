/*
 * Builds an 8 by 3 table of strings: row 0 holds the morning, afternoon and evening headers, and
 * rows 1 to 7 hold Monday to Sunday, each split from a comma-separated day string. The table is
 * filled on the first call only and then cached, so later changes to the wrapped bean are not
 * reflected.
 */
package com.garlavan.mopen.course.model;

import android.text.TextUtils;

public class WeekendBeanWrapper {
    private OneCourseWeekendBean weekendBean;

    /**
     * One shared array is used for every invalid day, so writing into a returned row changes all
     * the rows that fall back to it.
     */
    private String[] empty ={"0","0","0"};
    private String[] header={"上午","下午","晚上"};
    private String[][] items=new String[8][3];
    private boolean first=true;
    public WeekendBeanWrapper(OneCourseWeekendBean weekendBean) {
        this.weekendBean = weekendBean;
    }

    /**
     * 将"18,20,21"这样的转为数组的格式
     */
    private String[] getItemsByString(String item) {
        String[] items;
        // Needs at least three parts: "18,20,21" gives three entries and "18,20" falls back to
        // empty, while "1,2,3,4" keeps all four entries.
        if (!TextUtils.isEmpty(item)&&item.split(",").length>=3) {
            items = item.split(",");
        }
        else {
            items=empty;
        }
        return items;
    }
    public String[][] getFriendItems() {
        // The first flag makes later calls return the same array object.
        if (first) {
            first=false;
            items[0]=header;
            items[1]=getItemsByString(weekendBean.getMon());
            items[2]=getItemsByString(weekendBean.getTues());
            items[3]=getItemsByString(weekendBean.getWed());
            items[4]=getItemsByString(weekendBean.getThur());
            items[5]=getItemsByString(weekendBean.getFri());
            items[6]=getItemsByString(weekendBean.getSat());
            items[7]=getItemsByString(weekendBean.getSun());
        }

        return items;

    }
}
