/*
 * Gives the current wall-clock time in milliseconds, either as a number or as its decimal text.
 */
package com.example.sunng.mzxf.utils;

/**
 * 时间戳工具
 */
public class TimeStampUtils {

    /**
     * 当前时间，毫秒
     */
    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间戳，毫秒
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
