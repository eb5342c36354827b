package com.garlavan.mopen.constant;

/**
 * Kinds of resource; each constant carries only its name, with no attached value.
 */
public enum Resource {

    //老师
    TEACHER,

    //机构
    AGENT,

    //班级课程
    CLASSCOURSE,

    //活动资源
    EVENT,

    HELPER

}
