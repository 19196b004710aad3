/*
 * Shows a short toast, skipping null contexts and empty messages.
 */
package com.example.sunng.mzxf.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding a reference to a closing
        // screen.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
