package com.garlavan.mopen.feedback.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * A user's feedback text with the client it came from: ios tells the platform (the Android pages
 * send false) and version the app version.
 */
public class FeedbackRequestPara extends MOpenPara {
    private boolean ios;
    private String version;
    private String content;

    public FeedbackRequestPara(boolean ios, String version, String content) {
        this.ios = ios;
        this.version = version;
        this.content = content;
    }

    public boolean isIos() {
        return ios;
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
