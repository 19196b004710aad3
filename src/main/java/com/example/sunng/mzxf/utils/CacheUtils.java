/*
 * Thin wrapper over SharedPreferences in which each name selects its own private preferences file,
 * reached through the application context. write stores a string or int with apply. read either
 * parses a stored JSON string into HttpSecret or returns an int with a fallback. clear empties the
 * whole file. CACHE_TAG lists two constants.
 */
package com.example.sunng.mzxf.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.sunng.mzxf.model.local.HttpSecret;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 本地缓存：每个 name 对应一个 SharedPreferences 文件
 */
public class CacheUtils {

    public enum CACHE_TAG {
        USER, FONT_SIZE
    }

    public static void write(Context context, String name, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read straight
        // after sees the new value.
        getPreferences(context, name).edit().putString(key, value).apply();
    }

    public static void write(Context context, String name, String key, int value) {
        getPreferences(context, name).edit().putInt(key, value).apply();
    }

    /**
     * 读取登录用户，未登录或内容无法解析时返回 null
     */
    public static HttpSecret read(Context context, String name, String key) {
        if (context == null) {
            return null;
        }
        // A missing key and an empty string both lead to null.
        String json = getPreferences(context, name).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HttpSecret.class);
        } catch (JsonParseException e) {
            LogUtils.d("读取缓存失败" + e.getMessage());
            return null;
        }
    }

    /**
     * With no context, the caller's default is returned instead.
     */
    public static int read(Context context, String name, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPreferences(context, name).getInt(key, defaultValue);
    }

    public static void clear(Context context, String name) {
        getPreferences(context, name).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context, String name) {
        // Using the application context keeps the preferences tied to the app rather than to
        // whichever activity was passed in.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
