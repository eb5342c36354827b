/*
 * Formats Date values and epoch-second strings into fixed numeric and Chinese patterns, and parses
 * yyyy-MM-dd. Every formatter and the reused Date are static and shared. Each method that touches
 * them is static synchronized, so callers take turns on the class lock. getAge is not synchronized
 * but reaches the shared parser only through formatDate.
 */
package com.garlavan.frame.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */
public class DateTimeUtil {

    /**
     * 一天时间（86400000毫秒）
     */
    public static final long ONE_DAY = 1000L * 60 * 60 * 24;

    private static SimpleDateFormat FORMAT_SIMPLE_DATE = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat FORMAT_SIMPLE_DATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat FORMAT_SIMPLE_TIME = new SimpleDateFormat("HH:mm:ss");

    private static SimpleDateFormat FORMAT_CHINESE_DATE = new SimpleDateFormat("yyyy年MM月dd");
    private static SimpleDateFormat FORMAT_CHINESE_DATETIME = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss");

    private static SimpleDateFormat FORMAT_CHINESE_TODAY = new SimpleDateFormat("今天 HH:mm");
    private static SimpleDateFormat FORMAT_CHINESE_MONTH = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat FORMAT_CHINESE_YEAR = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Scratch Date reused by the seconds-string methods; it is set and formatted within one
     * synchronized call, so no other caller changes it in between.
     */
    private static Date date = new Date();

    public static synchronized String toDisplayTime(Date dt) {
        Date currentDt = new Date();
        String dateStr = "";
        // Compares year, month and day in the default time zone: today gives 今天 HH:mm, another day
        // this year gives MM月dd日, anything else gives the form with the year.
        if (currentDt.getYear() == dt.getYear()
                && currentDt.getMonth() == dt.getMonth()
                && currentDt.getDate() == dt.getDate()) {
            dateStr = FORMAT_CHINESE_TODAY.format(dt);
        } else if (currentDt.getYear() == dt.getYear()) {
            dateStr = FORMAT_CHINESE_MONTH.format(dt);
        } else {
            dateStr = FORMAT_CHINESE_YEAR.format(dt);
        }
        return dateStr;
    }

    public static synchronized String toSimpleDateString(Date time) {
        return FORMAT_SIMPLE_DATE.format(time);
    }

    public static synchronized String toSimpleDateString(String seconds) {
        // Input is epoch seconds, times 1000 for milliseconds; unlike the Chinese variants there
        // is no digit check, so null or non-numeric text throws NumberFormatException.
        Long _seconds = Long.parseLong(seconds);
        date.setTime(_seconds * 1000);
        return toSimpleDateString(date);
    }

    public static synchronized String toSimpleDateTimeString(String seconds) {
        Long _seconds = Long.parseLong(seconds);
        date.setTime(_seconds * 1000);
        return toSimpleDateTimeString(date);
    }

    public static synchronized String toSimpleDateTimeString(Date time) {
        return FORMAT_SIMPLE_DATETIME.format(time);
    }

    public static synchronized String toChineseDateString(String seconds) {
        String rValue = seconds;
        if (!TextUtils.isEmpty(seconds)) {
            // Empty or non-digit input, such as an already formatted date, is returned unchanged.
            if (TextUtils.isDigitsOnly(seconds)) {
                Long _seconds = Long.parseLong(seconds);
                date.setTime(_seconds * 1000);
                rValue = FORMAT_CHINESE_DATE.format(date);
            }
        }
        return rValue;
    }

    public static synchronized String toChineseDateString(Date time) {
        return FORMAT_CHINESE_DATE.format(time);
    }

    public static synchronized String toChineseDateTimeString(String seconds) {
        String rDate = seconds;
        if (!TextUtils.isEmpty(seconds)) {
            if (TextUtils.isDigitsOnly(seconds)) {
                Long _seconds = Long.parseLong(seconds);
                date.setTime(_seconds * 1000);
                rDate = toChineseDateTimeString(date);
            }
        }
        return rDate;
    }

    public static synchronized String toChineseDateTimeString(Date time) {
        return FORMAT_CHINESE_DATETIME.format(time);
    }

    public static synchronized String toSimpleTimeString(Date time) {
        return FORMAT_SIMPLE_TIME.format(time);
    }

    public static synchronized Date formatDate(String value) {
        // Null, empty or unparseable input yields the current time instead of null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return FORMAT_SIMPLE_DATE.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * 计算年龄
     *
     * @param birthday 生日（yyyy-MM-dd），为空时计算0岁
     */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        } else {
            Calendar _birthday = Calendar.getInstance();
            _birthday.setTime(formatDate(birthday));

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int birthYear = _birthday.get(Calendar.YEAR);
            // Counts calendar years inclusively and ignores month and day: a birth year ten years
            // before the current one gives 11, and an unparseable birthday falls back to now and
            // gives 1.
            return currentYear - birthYear + 1;
        }
    }
}
