/*
 * Converts between booleans and "1"/"0" strings; only exactly "1" reads as true.
 */
package com.garlavan.mopen.userinfo;

public class UserInfoHelper {
    public static String boolen2String(boolean booleanStr){
        return String.valueOf(booleanStr?1:0);
    }

    public static boolean string2Boolean(String strBool){
        return "1".equals(strBool);
    }
}
