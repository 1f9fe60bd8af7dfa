/*
 * Stores and reads simple string and boolean settings in one private SharedPreferences file shared
 * across the app.
 */
package com.alvivik.jxyhsystem.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单设置项（记住密码、账号等）的存取
 */
public class SharedPrefsUtil {

    private static final String SP_NAME = "jxyh_settings";

    private static SharedPreferences getSP(Context context) {
        // Resolving through the application context opens the same file whatever context the
        // caller passes.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        // A key must be read with the type it was written with; reading a string key with
        // getBoolean throws ClassCastException.
        return getSP(context).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply writes to disk in the background, but getValue sees the new value at once.
        getSP(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }
}
