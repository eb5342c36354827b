/*
 * Data of one published course, with three helpers that format its price and time limit for
 * display. Every value is a string except the weekly table, which is a nested object. The helpers
 * only read the fields and change nothing.
 */
package com.garlavan.mopen.course.model;

import com.garlavan.frame.util.DateTimeUtil;

/**
 * One-to-one course as the teacher publishes it: subject, grade, prices, validity limit (Unix
 * seconds) and weekly table.
 */
public class BaseCourseInfoBean {
    /**
     * When Gson maps this class, field names double as the JSON keys, so renaming a field breaks
     * that match.
     */
    private String service_parentid;
    private String service_parentname;
    private String service_id;
    private String service_name;
    private String grade_id;
    private String grade_name;
    /**
     * price is shown in parentheses by getDisplayPrice and reale_price without them by
     * getDisplayReale_price.
     */
    private String price;
    private String reale_price;
    private String limite_time;
    /**
     * A single object despite the list-like name, so the JSON must hold an object under this key;
     * with an array there Gson throws.
     */
    private OneCourseWeekendBean course_list;

    public String getService_parentid() {
        return service_parentid;
    }

    public void setService_parentid(String service_parentid) {
        this.service_parentid = service_parentid;
    }

    public String getService_parentname() {
        return service_parentname;
    }

    public void setService_parentname(String service_parentname) {
        this.service_parentname = service_parentname;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReale_price() {
        return reale_price;
    }

    public void setReale_price(String reale_price) {
        this.reale_price = reale_price;
    }

    public String getLimite_time() {
        return limite_time;
    }

    public void setLimite_time(String limite_time) {
        this.limite_time = limite_time;
    }

    public OneCourseWeekendBean getCourse_list() {
        return course_list;
    }

    public void setCourse_list(OneCourseWeekendBean course_list) {
        this.course_list = course_list;
    }

    public String getDisplayPrice() {
        // With price "80" this gives "(80元/小时)"; a null price is written as the text "null" inside
        // the same pattern.
        return String.format("(%s元/小时)", price);
    }

    public String getDisplayReale_price() {
        // With reale_price "120" this gives "120元/小时", the same unit without the parentheses.
        return String.format("%s元/小时", reale_price);
    }

    /**
     * The validity limit as a Chinese date; a non-numeric value is shown as it is.
     */
    public String getFriendLimitTime() {
        // The conversion is left entirely to DateTimeUtil; limite_time is passed as it is, null
        // included.
        return DateTimeUtil.toChineseDateString(limite_time);
    }
}
