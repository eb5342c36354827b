package com.garlavan.mopen.model;

/**
 * Base of every request's parameters; Gson sends the fields of a subclass as the params JSON.
 */
public class MOpenPara {
}
