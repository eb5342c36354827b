package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenResult;

/**
 * 根据token获取用户乐币返回结果
 */

public class CreditResponseResult extends MOpenResult{

}
