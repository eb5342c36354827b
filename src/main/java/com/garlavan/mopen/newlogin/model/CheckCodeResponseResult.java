/*
 * Result type for the code request; it adds nothing to MOpenResult.
 */
package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenResult;

public class CheckCodeResponseResult extends MOpenResult {

}
