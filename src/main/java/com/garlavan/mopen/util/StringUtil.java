/*
 * Null-or-empty tests; the second also treats strings that are only whitespace after trim() as
 * empty.
 */
package com.garlavan.mopen.util;

public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }
    public static boolean isNullOrEmptyOrSpace(String str) {
        return str == null || "".equals(str.trim());
    }
}
