/*
 * Stateless helpers that convert between strings, Date, Calendar and numeric timestamps. Parsing
 * goes through the private parse, which turns a null or unparsable input into null. Each caller
 * then maps that null to 0, "" or null as its contract says.
 */
package com.renrolix.formaldehyde.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与数字格式化。
 * Units: the one-argument getStringToDate/getDateToString/getDateToString1 work in seconds (the
 * server's timestamps); the variants that take a pattern work in milliseconds.
 */
public class DateUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Index 0 is Sunday, because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday;
     * callers subtract 1.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 按 DecimalFormat 格式化数字，例如 (1.5f, "0.00") 得到 "1.50"。
     */
    public static String getObjToString(Object number, String pattern) {
        // number must be something DecimalFormat can format, such as a Number; otherwise format
        // throws IllegalArgumentException.
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss。
     */
    public static String getCurrentDate() {
        return getCurrentDate(FULL);
    }

    public static String getCurrentDate(String pattern) {
        // Each call builds its own SimpleDateFormat in the default locale and time zone, so no
        // formatter state is shared between callers.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转秒级时间戳，解析失败返回 0。
     */
    public static long getStringToDate(String time) {
        // A failed parse gives 0, and 0 / 1000 stays 0, so the seconds variant keeps the same
        // failure value.
        return getStringToDate(time, FULL) / 1000;
    }

    /**
     * 按 pattern 转毫秒时间戳，解析失败返回 0。
     */
    public static long getStringToDate(String time, String pattern) {
        Date date = parse(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 按 pattern 解析，失败返回 null。
     */
    public static Date getStringToDate1(String time, String pattern) {
        return parse(time, pattern);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 解析为 Date，失败返回 null。
     */
    public static Date getString2Date(String time) {
        return parse(time, FULL);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss。
     */
    public static String getDateToString(long seconds) {
        // seconds is a long, so multiplying by 1000 does not overflow for realistic timestamps.
        return getDateToString(seconds * 1000, FULL);
    }

    /**
     * 秒级时间戳转 yyyy年MM月dd日 HH:mm。
     */
    public static String getDateToString1(long seconds) {
        return getDateToString(seconds * 1000, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 毫秒时间戳按 pattern 格式化。
     */
    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * date 按 field（Calendar.DATE/MONTH/YEAR）前移或后移 amount，再按 pattern 格式化。
     */
    public static String getForwardOrBackWardDate(Date date, int amount, int field, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields, so moving back one DATE from the 1st of a month
        // gives the last day of the previous month.
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * 某年某月（1-12）的天数。
     */
    public static int getNumberOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the current time fields, and day 1 exists in every month, so
        // getActualMaximum measures the requested month: 2 in a leap year gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某天（yyyy-MM-dd）第 index 个小时的整点时间，例如 ("2017-08-08", 9) 得到 "2017-08-08 09:00:00"。
     */
    public static String getHourDateByIndex(String day, int index) {
        Calendar calendar = Calendar.getInstance();
        // day must parse; a null from parse makes setTime throw.
        calendar.setTime(parse(day, "yyyy-MM-dd"));
        // Adding hours starting from midnight means an index of 24 lands on 00:00:00 of the next
        // day.
        calendar.add(Calendar.HOUR_OF_DAY, index);
        return new SimpleDateFormat(FULL).format(calendar.getTime());
    }

    /**
     * yyyy-MM-dd... 格式的时间取 MM-dd，无法解析时返回 ""。
     */
    public static String getMonthDay(String time) {
        // SimpleDateFormat.parse(String) needs only a matching prefix, so a full "yyyy-MM-dd
        // HH:mm:ss" string is accepted and its time part ignored.
        Date date = parse(time, "yyyy-MM-dd");
        return date == null ? "" : new SimpleDateFormat("MM-dd").format(date);
    }

    /**
     * yyyy-MM-dd... 格式的时间是周几，例如 "周三"；无法解析时返回 ""。
     */
    public static String getCurrentWeek1(String time) {
        Date date = parse(time, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return "周" + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 例如 "星期三"。
     */
    public static String getWeekDay(Calendar calendar) {
        return "星期" + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 今天，yyyy年MM月dd日。
     */
    public static String getTimeString() {
        return getCurrentDate("yyyy年MM月dd日");
    }

    /**
     * 毫秒时长转 "X小时X分X秒"，不足一小时省去小时，不足一分钟只有秒。
     */
    public static String formatTime1(int millis) {
        // Integer division drops leftover milliseconds. For example, 3725000 ms is 3725 s, which
        // gives 1小时2分5秒; 5000 ms gives 5秒.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }

    /**
     * 当前时间 {年, 月(1-12), 日, 时, 分, 秒}。
     */
    public static int[] getCalendarDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // The format is lenient by default, so an out-of-range day rolls into the next month
            // instead of failing.
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
