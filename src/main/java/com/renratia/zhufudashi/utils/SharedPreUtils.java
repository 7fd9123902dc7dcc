/*
 * Keeps one SharedPreferences handle in a static field, and every getter and setter goes through
 * it. Calling any of them before init fails with a NullPointerException.
 */
package com.renratia.zhufudashi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file. init must run first (SplashActivity does it on start).
 */
public class SharedPreUtils {
    private static final String NAME = "config";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Holding the application context keeps the static handle from pinning the calling
        // activity; calling init again replaces the handle with one for the same file.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but reads through sp see the new value at once.
        sp.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
