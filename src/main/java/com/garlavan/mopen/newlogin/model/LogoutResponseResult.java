package com.garlavan.mopen.newlogin.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * Logout answers nothing beyond MOpenResult.
 */
public class LogoutResponseResult extends MOpenResult {
}
