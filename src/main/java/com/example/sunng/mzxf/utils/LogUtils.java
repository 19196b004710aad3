/*
 * Writes debug logs under one fixed tag, logging a null message as the text null.
 */
package com.example.sunng.mzxf.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "mzxf";

    public static void d(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
