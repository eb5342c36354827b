package com.fenvetia.android.tools;

import java.util.List;

/**
 * String helpers for checking blank input and joining lists for display.
 */
public class StringUtil {

	public static boolean isNullOrEmptyOrSpace(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Joins the items with commas, e.g. [a, b] gives "a,b"; null or empty gives "".
	 */
	public static String list2String(List<String> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (String item : list) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}
}
