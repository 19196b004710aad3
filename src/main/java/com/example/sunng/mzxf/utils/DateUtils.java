/*
 * Formats dates for display and reads the date strings the server sends. The string overloads try
 * each SERVER_PATTERNS entry in order through a strict parser and return the input unchanged when
 * none fits. formatJava adds epoch numbers and Date.toString() text as further fallbacks.
 */
package com.example.sunng.mzxf.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    // 服务端日期可能的格式，按顺序尝试
    private static final String[] SERVER_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is made per call because instances hold parse state and cannot be
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把服务端返回的日期字符串转成 pattern 格式，无法识别时原样返回
     */
    public static String format(String date, String pattern) {
        Date parsed = parseServerDate(date);
        return parsed == null ? (date == null ? "" : date) : format(parsed, pattern);
    }

    /**
     * 同 format(String, String)，另外识别 Java Date.toString() 的格式和毫秒时间戳
     */
    public static String formatJava(String date, String pattern) {
        Date parsed = parseServerDate(date);
        if (parsed == null && !TextUtils.isEmpty(date)) {
            // 10 digits are read as epoch seconds and 11 to 13 as milliseconds, so "1700000000"
            // becomes 1700000000000 ms.
            if (date.trim().matches("\\d{10,13}")) {
                long time = Long.parseLong(date.trim());
                parsed = new Date(date.trim().length() == 10 ? time * 1000 : time);
            } else {
                // Date.toString() writes CST for UTC+8. Naming the offset stops the US-locale
                // parser from reading CST as another zone.
                parsed = parse(date.replace(" CST ", " GMT+08:00 "), "EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            }
        }
        return parsed == null ? (date == null ? "" : date) : format(parsed, pattern);
    }

    /**
     * 毫秒数格式化为 分:秒，例如 90000 为 01:30；分钟可超过 59，两小时为 120:00
     */
    public static String format(long millis) {
        // Negative input shows as 00:00; 3725000 ms is 3725 s, which prints 62:05.
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 年月日组成 yyyy-MM-dd，month 从 1 开始
     */
    public static String format(int year, int month, int day) {
        // Values are padded but not checked, so month 13 prints as given.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * 解析失败时返回 null
     */
    public static Date parse(String date, String pattern) {
        return parse(date, pattern, Locale.CHINA);
    }

    /**
     * first 不晚于 second 时返回 true；任一为 null 时返回 false
     */
    public static boolean compare(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        // Equal dates count as not later, so they return true.
        return !first.after(second);
    }

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static Date parse(String date, String pattern, Locale locale) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year. Parsing may still stop before the end of the text, so trailing
            // text is ignored.
            format.setLenient(false);
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseServerDate(String date) {
        for (String pattern : SERVER_PATTERNS) {
            // 长格式在前，避免 "yyyy-MM-dd" 只取到带时间字符串的日期部分
            Date parsed = parse(date, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }
}
