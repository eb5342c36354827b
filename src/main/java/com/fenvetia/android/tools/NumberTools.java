package com.fenvetia.android.tools;

import android.text.TextUtils;

public class NumberTools
{

	public static boolean isDigitsOnly(String data)
	{
	    // TextUtils.isDigitsOnly returns true for "", so emptiness and null are rejected first.
	    return !TextUtils.isEmpty(data) && TextUtils.isDigitsOnly(data);
	}
}
