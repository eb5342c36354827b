package com.garlavan.mopen.course.model;

/**
 * One day of a class course's weekly table: the text for morning (am), afternoon (pm) and evening
 * (noon).
 */
public class ClassWeekendItemBean {
    private String am;
    private String pm;
    private String noon;

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getNoon() {
        return noon;
    }

    public void setNoon(String noon) {
        this.noon = noon;
    }
}
