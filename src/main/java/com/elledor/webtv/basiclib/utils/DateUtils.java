/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" strings, Date and Calendar, reformats them
 * for display and compares them with the current time. Every parse goes through stringToDate,
 * which returns null instead of throwing, and each caller turns that null into a fallback: the raw
 * text, an empty string, the current time or false. A new SimpleDateFormat is built on every call,
 * so no formatter instance is shared between threads.
 */
package com.elledor.webtv.basiclib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：服务器时间格式为 yyyy-MM-dd HH:mm:ss；时长以秒为单位
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按 pattern 重新格式化服务器时间；无法解析时原样返回
     */
    private static String reformat(String time, String pattern) {
        Date date = stringToDate(time);
        // Null input gives an empty string, and unparseable input is returned unchanged so the
        // screen still shows something.
        return date == null ? (time == null ? "" : time) : format(date, pattern);
    }

    public static Date stringToDate(String time) {
        if (time == null) {
            return null;
        }
        try {
            // parse(String) reads from the start of the text and does not have to consume all of
            // it, so extra characters after the seconds still parse. Text holding only a date
            // fails here and falls to the date-only pattern below, which gives midnight of that
            // day.
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * 解析失败时返回当前时间
     */
    public static Calendar stringToCalendar(String time) {
        // Calendar.getInstance() starts at now, and that value is replaced only when parsing
        // succeeds.
        Calendar calendar = Calendar.getInstance();
        Date date = stringToDate(time);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * 转成服务器格式 yyyy-MM-dd HH:mm:ss
     */
    public static String dateToString(Date date) {
        return date == null ? "" : format(date, FULL);
    }

    /**
     * 当前时刻：HH:mm:ss（签到按钮上的时钟）
     */
    public static String getCurrentTime() {
        return format(new Date(), "HH:mm:ss");
    }

    /**
     * 当前日期：yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 当前日期时间：yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return format(new Date(), FULL);
    }

    /**
     * 只保留日期部分：yyyy-MM-dd
     */
    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * 日期和时刻：yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 列表中的短时间：MM-dd HH:mm
     */
    public static String formatTime(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /**
     * 服务时段：同一天为 yyyy-MM-dd HH:mm-HH:mm，跨天为 yyyy-MM-dd HH:mm 至 yyyy-MM-dd HH:mm
     */
    public static String formatTimeRange(String start, String end) {
        Date startDate = stringToDate(start);
        Date endDate = stringToDate(end);
        // If either end fails to parse, each is reformatted on its own (falling back to its raw
        // text) and the two are joined with " 至 ".
        if (startDate == null || endDate == null) {
            return formatDateTime(start) + " 至 " + formatDateTime(end);
        }
        // Same-day is decided by comparing the two formatted yyyy-MM-dd strings. A start at 09:00
        // and an end at 18:30 on that day give "<date> 09:00-18:30", with the date shown once.
        if (format(startDate, "yyyy-MM-dd").equals(format(endDate, "yyyy-MM-dd"))) {
            return format(startDate, "yyyy-MM-dd HH:mm") + "-" + format(endDate, "HH:mm");
        }
        return format(startDate, "yyyy-MM-dd HH:mm") + " 至 " + format(endDate, "yyyy-MM-dd HH:mm");
    }

    /**
     * 秒数折合成小时，最多一位小数：5400 → "1.5"，7200 → "2"
     */
    public static String formatHours(int seconds) {
        // One hour is 3600 seconds, so seconds / 360 gives tenths of an hour, rounded to the
        // nearest. For example, 5000 → 13.89 → 14 tenths → "1.4", and 3599 → 9.997 → 10 → "1".
        long tenths = Math.round(seconds / 360.0);
        // A whole number of hours drops the ".0", so 20 tenths prints "2", not "2.0".
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }

    /**
     * 时长（秒）显示为小时：5400 → "1.5小时"
     */
    public static String formatDuration(int seconds) {
        return formatHours(seconds) + "小时";
    }

    /**
     * a 早于 b
     */
    public static boolean isBefore(Date a, Date b) {
        // Null on either side gives false.
        return a != null && b != null && a.before(b);
    }

    /**
     * 当前时间早于 time
     */
    public static boolean isBeforeTime(String time) {
        Date date = stringToDate(time);
        return date != null && new Date().before(date);
    }

    /**
     * 当前时间在 [start, end] 之内
     */
    public static boolean isInTimeRange(String start, String end) {
        Date startDate = stringToDate(start);
        Date endDate = stringToDate(end);
        Date now = new Date();
        // Both ends are inclusive, so now equal to start or to end counts as inside. Unparseable
        // bounds give false.
        return startDate != null && endDate != null && !now.before(startDate) && !now.after(endDate);
    }

    /**
     * time 已经过去（当前时间晚于 time）
     */
    public static boolean isTimePassed(String time) {
        Date date = stringToDate(time);
        // This is strictly after: at the exact moment of time it is false, while isTimeReached is
        // true.
        return date != null && new Date().after(date);
    }

    /**
     * 已到 time（当前时间不早于 time）
     */
    public static boolean isTimeReached(String time) {
        Date date = stringToDate(time);
        return date != null && !new Date().before(date);
    }
}
