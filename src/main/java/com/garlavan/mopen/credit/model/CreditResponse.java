package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 根据token获取用户乐币返回结果
 */

public class CreditResponse extends MOpenResponse<CreditResponseResult> {

}
