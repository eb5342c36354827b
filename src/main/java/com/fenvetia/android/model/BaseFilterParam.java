package com.fenvetia.android.model;

/**
 * Base of the values one page hands another as the param of a FilterObj.
 */
public class BaseFilterParam {

}
