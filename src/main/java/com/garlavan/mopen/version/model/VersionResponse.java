/*
 * Typed response for the version check, carrying a VersionResponseResult.
 */
package com.garlavan.mopen.version.model;

import com.garlavan.mopen.model.MOpenResponse;

public class VersionResponse extends MOpenResponse<VersionResponseResult>{
}
