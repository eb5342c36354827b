package com.garlavan.mopen.version.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Parameters of the version check; it adds none beyond MOpenPara.
 */
public class VersionRequestPara extends MOpenPara {
}
