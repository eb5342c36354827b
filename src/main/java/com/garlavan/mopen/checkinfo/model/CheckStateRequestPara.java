package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Parameters of the verification state query; it needs none beyond MOpenPara.
 */
public class CheckStateRequestPara extends MOpenPara {
}
