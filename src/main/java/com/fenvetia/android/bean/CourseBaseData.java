/*
 * Builds the course-information form as seven CourseBaseData rows tagged with CourseField values,
 * and keeps a map from field to row for lookup. getCourseTableItems fills both the list and the
 * map, getEntityByUserInfo reads the map, and clear() empties both.
 */
package com.fenvetia.android.bean;

import com.fenvetia.android.app.constant.CourseField;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseBaseData extends CommonBaseData {
    private HashMap<CourseField, CourseBaseData> courseInfo2EntityMap = new HashMap<CourseField, CourseBaseData>();
    private ArrayList<CourseBaseData> tableItems = new ArrayList<CourseBaseData>();
    private CourseField courseField;

    public CourseBaseData() {
    }

    public CourseBaseData(int type, String name, String value, CourseField field) {
        super(type, name, value);
        this.courseField = field;
    }

    public CourseBaseData(int type, String name, String value, CourseField field, String hint) {
        this(type, name, value, field);
        this.setHint(hint);
    }

    /**
     * 课程信息*
     */
    public ArrayList<CourseBaseData> getCourseTableItems() {
        // Appends without checking for existing rows. A second call without clear() leaves 14 rows
        // in the list, with the map pointing at the second set.
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_HAS_ARROW, "科目名称", "", CourseField.NAME));
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_HAS_ARROW, "年   级", "", CourseField.GRADE));
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "课程价格", "", CourseField.PRICE, "元/小时"));
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "优惠价格", "", CourseField.DIS_PRICE, "元/小时"));
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_HAS_ARROW, "有效日期", "", CourseField.LIMIT_TIME));
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_EMPTY, "", "", CourseField.EMPTY));
        tableItems.add(new CourseBaseData(CommonBaseData.TYPE_HAS_ARROW, "课程表", "", CourseField.COURSE_TABLE));

        // A forward loop, so for a repeated field the later row would win. All seven fields here
        // are distinct.
        for (CourseBaseData bean : tableItems) {
            courseInfo2EntityMap.put(bean.getCourseField(), bean);
        }

        return tableItems;
    }

    /**
     * Returns null until getCourseTableItems has run, and again after clear().
     */
    public CourseBaseData getEntityByUserInfo(CourseField info) {
        return courseInfo2EntityMap.get(info);
    }

    public CourseField getCourseField() {
        return courseField;
    }

    public void setCourseField(CourseField courseField) {
        this.courseField = courseField;
    }

    public void clear() {
        courseInfo2EntityMap.clear();
        tableItems.clear();
    }
}
