/*
 * Enumerates sort options, each pairing a display label with a direction parameter: "asc", "desc",
 * or the empty string for NO_LIMIT.
 */
package com.garlavan.mopen.constant;

public enum Sort {
    /**
     * 不限
     */
    NO_LIMIT("不限", ""),

    /**
     * 距离排序 ASC
     */
    DISTANCE_ASC("按距离从近到远", "asc"),

    /**
     * 价格排序 ASC
     */
    PRICE_ASC("按价格从低到高", "asc"),

    /**
     * 价格排序 DESC
     */
    PRICE_DESC("按价格从高到低", "desc"),

    /**
     * 评分排序 DESC
     */
    REMARK_DESC("按评分从高到低", "desc"),

    /**
     * 评分排序 ASC
     */
    REMARK_ASC("按评分从低到高", "asc"),

    /**
     *
     * 距离排序 DESC
     */
    DISTANCE_DESC("按距离从远到近","desc");

    private String name;

    private String param;

    Sort(String name, String param) {
        this.name = name;
        this.param = param;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so setName and setParam change the label or
     * parameter seen by every later user of that constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
