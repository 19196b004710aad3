package com.icbc.ndf.jft.utils;

import android.content.Context;
import android.widget.Toast;

// Stand-in for the bank pay SDK's ToastUtils: short toasts.
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
