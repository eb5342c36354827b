/*
 * Validates digit-only strings and parses decimals, falling back to zero.
 */
package com.fenvetia.android.tools;

import android.text.TextUtils;

public class NumberTools
{

	public static boolean isDigitsOnly(String data)
	{
	    // Null and empty input are rejected before the digit check.
	    return !TextUtils.isEmpty(data) && TextUtils.isDigitsOnly(data);
	}

	// 无法解析的数字按0处理
	public static double parseNumber(String value)
	{
		try
		{
			return Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
