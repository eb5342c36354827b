package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Asks for the content of the help entry id.
 */
public class HelpContentRequestPara extends MOpenPara {
    private String id;

    public HelpContentRequestPara(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
