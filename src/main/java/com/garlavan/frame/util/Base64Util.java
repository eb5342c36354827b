/*
 * Converts strings to and from Base64 of their UTF-8 bytes.
 */
package com.garlavan.frame.util;

import android.util.Base64;

/**
 * base64工具类
 */
public class Base64Util {

    /**
     * BASE64加密URL
     *
     * @param url
     * @return
     */

    public static String encodeURLByUTF8(String url) {
        String rValue = url;

        try {
            // DEFAULT wraps lines and ends with a newline; on any exception the input itself is
            // returned, null included.
            rValue = Base64.encodeToString(url.getBytes("utf-8"), Base64.DEFAULT);
        } catch (Exception ex) {
        }

        return rValue;
    }

    /**
     * BASE64解密URL
     *
     * @param url
     * @return
     */
    public static String decodeURLByUTF8(String url) {
        // Decoding is outside the try, so malformed Base64 throws IllegalArgumentException to the
        // caller.
        byte[] bytes = Base64.decode(url, Base64.DEFAULT);
        String nvalue = "";
        try {
            nvalue = new String(bytes, "utf-8");
        } catch (Exception ex) {

        }
        return nvalue;
    }

}
