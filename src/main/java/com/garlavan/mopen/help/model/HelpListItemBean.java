package com.garlavan.mopen.help.model;

import java.io.Serializable;

/**
 * One help entry of the hot or viewed list; it is handed to the detail page in a Bundle.
 */
public class HelpListItemBean implements Serializable {
    private String id;
    private String title;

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
}
