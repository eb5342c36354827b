package com.garlavan.mopen.basedata.model;

/**
 * One entry of the base data (area, teaching form and the like): id, shown title, status and sort.
 */
public class BaseBean {
    private String id;
    private String title;
    private String status;
    private String sort;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
