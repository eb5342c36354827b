/*
 * Wraps the single text of a help answer; content stays null until set.
 */
package com.garlavan.mopen.help.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * The text of one help entry.
 */
public class HelpContentResponseResult extends MOpenResult {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
