package com.garlavan.mopen.course.model;

import java.io.Serializable;

/**
 * Weekly table of a one-to-one course: per day a "1,0,1"-style string of morning, afternoon and
 * evening flags. It travels inside TeacherBean, so it is Serializable.
 */
public class OneCourseWeekendBean implements Serializable {
    private String Mon;
    private String Tues;
    private String Wed;
    private String Thur;
    private String Fri;
    private String Sat;
    private String Sun;

    public String getMon() {
        return Mon;
    }

    public void setMon(String Mon) {
        this.Mon = Mon;
    }

    public String getTues() {
        return Tues;
    }

    public void setTues(String Tues) {
        this.Tues = Tues;
    }

    public String getWed() {
        return Wed;
    }

    public void setWed(String Wed) {
        this.Wed = Wed;
    }

    public String getThur() {
        return Thur;
    }

    public void setThur(String Thur) {
        this.Thur = Thur;
    }

    public String getFri() {
        return Fri;
    }

    public void setFri(String Fri) {
        this.Fri = Fri;
    }

    public String getSat() {
        return Sat;
    }

    public void setSat(String Sat) {
        this.Sat = Sat;
    }

    public String getSun() {
        return Sun;
    }

    public void setSun(String Sun) {
        this.Sun = Sun;
    }
}
