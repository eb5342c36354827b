package com.garlavan.mopen.startpic.model;

/**
 * One start-up or ad picture: picurl, title, and the link that a tap opens (link_type says how,
 * link_content is the address or id).
 */
public class AdConfigBean {
    private String picurl;
    private String title;
    private String link_type;
    private String link_content;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_content() {
        return link_content;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }
}
