package com.garlavan.mopen.basedata.model;

/**
 * A sex choice: the type code sent to the server and the name shown.
 */
public class SexBean {
    private String type;
    private String name;

    public SexBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
