package com.icbc.ndf.jft.utils;

import android.util.Log;

// Stand-in for the bank pay SDK's LogUtil: debug logging.
public class LogUtil {
    public static void d(String msg) {
        Log.d("JFT", String.valueOf(msg));
    }
}
