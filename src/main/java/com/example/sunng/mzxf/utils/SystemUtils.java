/*
 * Reports device facts from Build, the installed version name and the device's ANDROID_ID. The
 * last two return empty text instead of null.
 */
package com.example.sunng.mzxf.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.example.sunng.mzxf.MyApplication;

/**
 * 设备与应用信息，用于版本检测的请求参数
 */
public class SystemUtils {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getAppVersion(Context context) {
        try {
            // CustomUpdateChecker compares the server version against this value, where an empty
            // result counts as version 0.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getIdc() {
        // Reads through the application's content resolver, so callers pass no context.
        String id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
