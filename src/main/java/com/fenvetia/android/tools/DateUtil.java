/*
 * Converts epoch-second and epoch-millisecond strings to formatted dates and back, using shared
 * static formatters in the device's default time zone. Every formatting method overwrites the one
 * static Date before formatting it, so it holds only the last converted value. Inputs that are
 * empty or not all digits give "" or 0 in most methods; getFormatDateByMillisecond checks nothing.
 */
package com.fenvetia.android.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Despite the names, this pattern includes seconds and the next one stops at minutes.
     */
    private static final SimpleDateFormat yyyyMMdd_HHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat yyyyMMdd_HH = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static Date date = new Date();
    /**
     * 365 * 24 * 60 * 60 = 31536000 is computed as int, and the 1000l factor lifts the product to
     * a long, 31536000000.
     */
    public static final long ONE_YEAR = 365 * 24 * 60 * 60 * 1000l;

    public static String getFormatDate(Date date) {
        return sdf.format(date);

    }

    /**
     * There is no empty or digit check here, so a non-numeric string throws NumberFormatException.
     */
    public static String getFormatDateByMillisecond(String _milliseconds) {
        Long milliseconds = Long.parseLong(_milliseconds);
        date.setTime(milliseconds);
        return DateUtil.getFormatDate(date);
    }

    public static String getFullFormatDateBySeconds(String _seconds) {
        String s;
        if (TextUtils.isEmpty(_seconds)) {
            s = "";
        } else {
            Long milliseconds = Long.parseLong(_seconds);
            // The input is in seconds, so "60" formats as one minute after the epoch in local
            // time.
            date.setTime(milliseconds * 1000);
            s = yyyyMMdd_HHmm.format(date);
        }
        return s;
    }

    public static String getMidFormatDateBySeconds(String _seconds) {
        String s;
        if (TextUtils.isEmpty(_seconds)) {
            s = "";
        } else {
            Long milliseconds = Long.parseLong(_seconds);
            date.setTime(milliseconds * 1000);
            s = yyyyMMdd_HH.format(date);
        }
        return s;
    }

    public static String getFormatDateBySeconds(String _seconds) {
        //参数秒数 转成 毫秒
        String s ;
        // The digit check rejects negative values such as "-1", which return "".
        if (!TextUtils.isEmpty(_seconds) && TextUtils.isDigitsOnly(_seconds)) {
            Long milliseconds = Long.parseLong(_seconds);
            date.setTime(milliseconds * 1000);
            s = DateUtil.getFormatDate(date);
        } else {
            s = "";
        }
        return s;
    }

    public static String getSecondUnitTime(Calendar calendar) {
        long t = calendar.getTimeInMillis();
        // Integer division drops the milliseconds: 1500 ms gives "1".
        return String.valueOf(t / 1000);
    }

    /**
     * 秒数转换成毫秒数
     *
     * @param second
     */
    public static long getMillisecondsBySeconds(String second) {
        long time = 0;
        if (!TextUtils.isEmpty(second) && TextUtils.isDigitsOnly(second)) {
            time = Long.parseLong(second);
            time *= 1000;
        }
        return time;
    }

    /**
     * 转成秒数
     *
     * @param second
     */
    public static long getSecondsByMilliseconds(String second) {
        long time = 0;
        if (!TextUtils.isEmpty(second) && TextUtils.isDigitsOnly(second)) {
            time = Long.parseLong(second);
            // Truncates toward zero, so "1999" gives 1.
            time /= 1000;
        }
        return time;
    }

    public static int compareTo(Calendar calendar) {
        String selDay = DateUtil.getFormatDate(calendar.getTime());
        date.setTime(System.currentTimeMillis());
        String curDay = DateUtil.getFormatDate(date);
        // Both sides are zero-padded yyyy-MM-dd strings, so string order matches date order for
        // four-digit years; the sign, not the size, of the result tells earlier, same day or
        // later.
        return selDay.compareTo(curDay);
    }

}
