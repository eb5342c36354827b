/*
 * Result payload of the version check, adding nothing to MOpenResult.
 */
package com.garlavan.mopen.version.model;

import com.garlavan.mopen.model.MOpenResult;

public class VersionResponseResult extends MOpenResult{
}
