/*
 * Defines filter-bar entries and five fixed lists of them for screens to show. Each entry pairs an
 * icon resource, a label, a numeric type, the text of the current choice and the FILTER dimension
 * it controls. Static initialisers fill the lists once, when the class loads. The static getters
 * return those same list objects, so an entry changed through setTypeDesc or setFilter stays
 * changed for every later caller of that getter.
 */
package com.fenvetia.android.bean;

import com.fenvetia.android.model.BaseFilterParam;
import com.garlavan.android.R;

import java.util.ArrayList;

public class FilterItem extends BaseFilterParam {
    /**
     * filterItems and teacherItems hold equal-looking but separate entries, so editing an entry in
     * one list leaves the other untouched.
     */
    private static ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
    private static ArrayList<FilterItem> agentItems = new ArrayList<>();
    private static ArrayList<FilterItem> teacherItems = new ArrayList<FilterItem>();
    private static ArrayList<FilterItem> classCourseFilterItems = new ArrayList<FilterItem>();
    private static ArrayList<FilterItem> courseSetItems = new ArrayList<FilterItem>();

    /**
     * Lets the UI replace the shown choice, e.g. from the initial "不限" to a picked value; the
     * change lands on the shared entry held by the static list.
     */
    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setFilter(FILTER filter) {
        this.filter = filter;
    }

    /**
     * Names the dimension an entry filters. SORT appears in four of the lists, so code should
     * branch on this tag rather than on an entry's position in a list.
     */
    public enum FILTER {
        SEX, GRADE, COURSE, COURSE_TYPE, SORT, TEACH_TYPE, TEACH_AREA, PRICE, REMARK,USER_TYPE
    }

    private int resId;
    private String name;
    /**
     * Every entry built in this class gets -1 here and there is no setter, so getType returns -1
     * unless a constructor call elsewhere passes another value.
     */
    private int type;
    private String typeDesc;
    private FILTER filter;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public FILTER getFilter() {
        return filter;
    }

    static {
        filterItems.add(new FilterItem(R.drawable.icon_tabbar_xingbie_normal, "性别", -1, "不限", FILTER.SEX));
        filterItems.add(new FilterItem(R.drawable.icon_tabbar_nianji_normal, "年级", -1, "不限", FILTER.GRADE));
        filterItems.add(new FilterItem(R.drawable.icon_tabbar_kemu_normal, "科目", -1, "不限", FILTER.COURSE));
        filterItems.add(new FilterItem(R.drawable.icon_tabbar_paixu_normal, "排序", -1, "不限", FILTER.SORT));
    }

    static {
        classCourseFilterItems.add(new FilterItem(R.drawable.icon_tabbar_kemu_normal, "类别", -1, "不限", FILTER.COURSE_TYPE));
        classCourseFilterItems.add(new FilterItem(R.drawable.icon_tabbar_paixu_normal, "排序", -1, "不限", FILTER.SORT));
    }

    static {
        // Unlike the other lists, these entries carry -1 as icon id and an empty choice text, so
        // they have neither an icon nor a preset choice.
        courseSetItems.add(new FilterItem(-1, "科目", -1, "", FILTER.COURSE));
        courseSetItems.add(new FilterItem(-1, "授课年级", -1, "", FILTER.GRADE));
        courseSetItems.add(new FilterItem(-1, "授课方式", -1, "", FILTER.TEACH_TYPE));
        courseSetItems.add(new FilterItem(-1, "授课区域", -1, "", FILTER.TEACH_AREA));
    }

    static {
        teacherItems.add(new FilterItem(R.drawable.icon_tabbar_xingbie_normal, "性别", -1, "不限", FILTER.SEX));
        teacherItems.add(new FilterItem(R.drawable.icon_tabbar_nianji_normal, "年级", -1, "不限", FILTER.GRADE));
        teacherItems.add(new FilterItem(R.drawable.icon_tabbar_kemu_normal, "科目", -1, "不限", FILTER.COURSE));
        teacherItems.add(new FilterItem(R.drawable.icon_tabbar_paixu_normal, "排序", -1, "不限", FILTER.SORT));
    }
    static {
        agentItems.add(new FilterItem(R.drawable.icon_tabbar_kemu_normal, "类别", -1, "不限", FILTER.USER_TYPE));
        agentItems.add(new FilterItem(R.drawable.icon_tabbar_paixu_normal, "排序", -1, "不限", FILTER.SORT));
    }

    public static ArrayList<FilterItem> getAgentItems() {
        return agentItems;
    }

    public static ArrayList<FilterItem> getTeacherItems() {
        return teacherItems;
    }


    public static ArrayList<FilterItem> getFilterItems() {
        return filterItems;
    }

    public static ArrayList<FilterItem> getClassCourseFilterItems() {
        return classCourseFilterItems;
    }

    public static ArrayList<FilterItem> getCourseSetItems() {
        return courseSetItems;
    }

    public FilterItem(int resId, String name, int type, String typeDesc, FILTER filter) {
        this.resId = resId;
        this.name = name;
        this.type = type;
        this.typeDesc = typeDesc;
        this.filter = filter;
    }
}
