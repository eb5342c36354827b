package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * Result of the verification state query; it adds nothing to MOpenResult.
 */
public class CheckStateResponseResult extends MOpenResult {
}
