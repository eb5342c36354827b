/*
 * Holds one class-course order on top of the shared OrderBean fields, as plain getters and setters
 * with no checks or conversion. Every field is a String, so counts, times and prices must be
 * parsed by whoever compares or computes with them, and any field is null until its setter is
 * called.
 */
package com.garlavan.mopen.teacherorder.model.bean;

public class ClassOrderBean extends OrderBean {
    private String course_name;
    /**
     * Kept as a String like real_counts, so comparing the two needs both parsed to numbers first.
     */
    private String limite_counts;
    private String real_counts;
    /**
     * start_time and end_time are stored as given; no format or ordering between them is enforced
     * here.
     */
    private String start_time;
    private String end_time;

    private String deal_line;
    /**
     * 班课原价
     */
    private String course_price;
    /**
     * 班课现价
     */
    private String course_reale_price;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getLimite_counts() {
        return limite_counts;
    }

    public void setLimite_counts(String limite_counts) {
        this.limite_counts = limite_counts;
    }

    public String getReal_counts() {
        return real_counts;
    }

    public void setReal_counts(String real_counts) {
        this.real_counts = real_counts;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDeal_line() {
        return deal_line;
    }

    public void setDeal_line(String deal_line) {
        this.deal_line = deal_line;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getCourse_reale_price() {
        return course_reale_price;
    }

    public void setCourse_reale_price(String course_reale_price) {
        this.course_reale_price = course_reale_price;
    }
}
