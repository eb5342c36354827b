/*
 * Holds one weekly timetable, with each day as its own item.
 */
package com.garlavan.mopen.course.model;

public class ClassCourseWeekendBean {

    /**
     * The capitalised names are also the JSON keys when this bean goes through Gson, since Gson
     * names keys after fields by default. Renaming a field would change the key.
     */
    private ClassWeekendItemBean Mon;
    private ClassWeekendItemBean Tues;
    private ClassWeekendItemBean Wed;
    private ClassWeekendItemBean Thur;
    private ClassWeekendItemBean Fri;
    private ClassWeekendItemBean Sat;
    private ClassWeekendItemBean Sun;

    public ClassWeekendItemBean getMon() {
        return Mon;
    }

    /**
     * Each setter replaces that day's item outright. Gson leaves null days out of the JSON by
     * default, so an unset day is simply absent.
     */
    public void setMon(ClassWeekendItemBean mon) {
        Mon = mon;
    }

    public ClassWeekendItemBean getTues() {
        return Tues;
    }

    public void setTues(ClassWeekendItemBean tues) {
        Tues = tues;
    }

    public ClassWeekendItemBean getWed() {
        return Wed;
    }

    public void setWed(ClassWeekendItemBean wed) {
        Wed = wed;
    }

    public ClassWeekendItemBean getThur() {
        return Thur;
    }

    public void setThur(ClassWeekendItemBean thur) {
        Thur = thur;
    }

    public ClassWeekendItemBean getFri() {
        return Fri;
    }

    public void setFri(ClassWeekendItemBean fri) {
        Fri = fri;
    }

    public ClassWeekendItemBean getSat() {
        return Sat;
    }

    public void setSat(ClassWeekendItemBean sat) {
        Sat = sat;
    }

    public ClassWeekendItemBean getSun() {
        return Sun;
    }

    public void setSun(ClassWeekendItemBean sun) {
        Sun = sun;
    }
}
