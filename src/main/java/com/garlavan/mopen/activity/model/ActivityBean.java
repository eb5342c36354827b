/*
 * Plain holder for one activity with every value kept as a string, counts and times included. A
 * key missing from the JSON leaves its field null, so callers check for null before they parse or
 * show a value.
 */
package com.garlavan.mopen.activity.model;

import java.io.Serializable;

/**
 * One activity. Times are Unix seconds kept as strings; it travels between pages in a Bundle.
 */
public class ActivityBean implements Serializable {
    /**
     * When Gson maps this class, it matches JSON keys to these field names, so renaming a field
     * stops it from being filled.
     */
    private String id;
    private String title;
    private String range;
    private String address;
    /**
     * The count is text; a caller that needs a number parses it and has to handle null or
     * non-numeric values.
     */
    private String limitCount;
    private String explain;
    /**
     * Seconds must be multiplied by 1000 for a Java millisecond time: 1500000000 becomes
     * 1500000000000.
     */
    private String sTime;
    private String eTime;
    private String deadline;
    private String create_time;
    private String cover_id;
    private String cover_picurl;
    /**
     * This is a single string, not a list, so Gson needs a JSON string under this key; a JSON
     * array there makes Gson throw.
     */
    private String pic_lists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Gson reads and writes the fields directly, so these accessor names have no effect on
     * parsing.
     */
    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getCover_picurl() {
        return cover_picurl;
    }

    public void setCover_picurl(String cover_picurl) {
        this.cover_picurl = cover_picurl;
    }

    public String getPic_lists() {
        return pic_lists;
    }

    public void setPic_lists(String pic_lists) {
        this.pic_lists = pic_lists;
    }
}
