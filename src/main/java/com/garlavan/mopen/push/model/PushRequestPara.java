package com.garlavan.mopen.push.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Parameters of the device channel binding; it adds none beyond MOpenPara.
 */
public class PushRequestPara extends MOpenPara {
}
