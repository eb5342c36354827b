package com.garlavan.mopen.find.model;

/**
 * One entry of the discovery list; path is its picture address.
 */
public class FindBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
