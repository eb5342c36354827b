/*
 * Adds nothing to MOpenResult, so this result carries only the base fields.
 */
package com.garlavan.mopen.attention.model;

import com.garlavan.mopen.model.MOpenResult;

public class AttentionResponseResult extends MOpenResult{

}
