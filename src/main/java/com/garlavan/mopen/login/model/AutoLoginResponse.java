package com.garlavan.mopen.login.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * Typed answer of an auto login.
 */
public class AutoLoginResponse extends MOpenResponse<AutoLoginResponseResult> {
}
