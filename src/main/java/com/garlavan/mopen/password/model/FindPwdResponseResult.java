/*
 * Result type that adds nothing to what MOpenResult already declares.
 */
package com.garlavan.mopen.password.model;

import com.garlavan.mopen.model.MOpenResult;

public class FindPwdResponseResult extends MOpenResult {
	/**
	 * 没有内容
	 */
}
