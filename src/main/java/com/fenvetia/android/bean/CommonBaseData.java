/*
 * Describes one form row: a display name, an entered value, a hint, an editable flag, an optional
 * list payload, and a type code that selects how the row is drawn. getClassCourseData turns the
 * class_course_item string array into such rows, choosing each row's type from its name.
 */
package com.fenvetia.android.bean;

import android.content.Context;

import com.fenvetia.android.model.BaseFilterParam;
import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.List;

public class CommonBaseData extends BaseFilterParam {
    private String name;
    private String value;
    /**
     * hint defaults to an empty string and edit to true, so rows built by the constructors are
     * editable and have no hint.
     */
    private String hint = "";
    private boolean edit = true;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Holds one of the TYPE_ constants below, 0 through 5. The no-argument constructor leaves it
     * at 0, which is TYPE_CURR_EDIT_HORIZONTAL.
     */
    private int type;
    public static final int TYPE_CURR_EDIT_HORIZONTAL = 0;//水平可编辑*
    public static final int TYPE_CURR_EDIT_VERTICAL = 1;//垂直可编辑*
    public static final int TYPE_HAS_ARROW = 2;//右边带箭头*
    public static final int TYPE_EMPTY = 3;//空分隔线*
    public static final int TYPE_SINGLE_EDITTEXT = 4;//单独的edittext可编辑且多输入*
    public static final int TYPE_TIP = 5;//文字说明
    /**
     * A raw List with no element type, so callers decide what it holds.
     */
    private List obj;

    public List getObj() {
        return obj;
    }

    public void setObj(List obj) {
        this.obj = obj;
    }

    public CommonBaseData() {
    }

    public CommonBaseData(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public static ArrayList<CommonBaseData> getClassCourseData(Context context) {
        ArrayList<CommonBaseData> classCourseItems = new ArrayList<CommonBaseData>();
        String[] classCourseArrays = context.getResources().getStringArray(R.array.class_course_item);
        ArrayList<String> modeArrayList = new ArrayList<String>();
        modeArrayList.add("报名截止日期");
        modeArrayList.add("上课时间");
        modeArrayList.add("课时表");
        modeArrayList.add("相册");
        modeArrayList.add("视频");
        // Each name defaults to a horizontal editable row. A name in modeArrayList becomes an
        // arrow row, so 上课时间 gives TYPE_HAS_ARROW. The literal empty becomes a separator, and
        // 请填写课程介绍 becomes a standalone edit text. Matching is exact string equality, so any change
        // to the resource text falls back to the default.
        for (String name : classCourseArrays) {
            int type = CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL;
            if (modeArrayList.contains(name)) {
                type = CommonBaseData.TYPE_HAS_ARROW;
            } else if ("empty".equals(name)) {
                type = CommonBaseData.TYPE_EMPTY;
            } else if ("请填写课程介绍".equals(name)) {
                type = CommonBaseData.TYPE_SINGLE_EDITTEXT;
            }
            // Every row starts with an empty value.
            classCourseItems.add(new CommonBaseData(type, name, ""));
        }

        return classCourseItems;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Updates the value and the editable flag in one call.
     */
    public void setValue(String value, boolean edit) {
        this.value = value;
        this.setEdit(edit);
    }

    @Override
    public String toString() {
        return "CommonBaseData{" +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
