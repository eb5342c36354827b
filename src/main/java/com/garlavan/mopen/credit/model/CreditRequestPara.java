package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * Parameters of the user credit query; the session token names the user, so it adds none.
 */
public class CreditRequestPara extends MOpenPara {
}
