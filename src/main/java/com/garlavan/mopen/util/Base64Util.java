/*
 * Converts strings to and from Base64 over their UTF-8 bytes with Android's Base64 DEFAULT flags.
 * On a charset error, encoding returns the input unchanged and decoding returns an empty string.
 */
package com.garlavan.mopen.util;

import android.util.Base64;

public class Base64Util	
{
	public static String encodeURLByUTF8(String url)	
	{
		String result = url;
		try	
		{
			result = Base64.encodeToString(url.getBytes("utf-8"), Base64.DEFAULT);
		}
		catch(Exception e)	
		{}
		return result;
	}
	public static String decodeURLByUTF8(String base64Url)	
	{
		byte[] bs = Base64.decode(base64Url, Base64.DEFAULT);
		String result="";
		try	
		{
			result = new String(bs, "utf-8");
		}
		catch(Exception e)	
		{}
		return result;
	}
	
	
}
