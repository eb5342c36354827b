package com.garlavan.mopen.credit.model;

import com.garlavan.mopen.model.MOpenResponse;

/**
 * 根据token获取用户流水返回结果
 */

public class CreditListResponse extends MOpenResponse<CreditListResponseResult> {
}
