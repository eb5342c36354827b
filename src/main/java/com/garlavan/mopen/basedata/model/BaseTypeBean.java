package com.garlavan.mopen.basedata.model;

/**
 * Flat base-data entry, such as a grade, course type, education or teaching type.
 */
public class BaseTypeBean extends BaseBean {
}
