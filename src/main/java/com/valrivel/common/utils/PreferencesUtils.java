/*
 * Stores and reads strings, ints and longs in the app's default SharedPreferences. Every getter
 * and setter looks up the shared preferences again from the given context.
 */
package com.valrivel.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 保存到应用默认的 SharedPreferences。Missing keys read as null (strings) or -1 (numbers).
 */
public class PreferencesUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk synchronously and blocks the caller; its true or false result is
        // ignored.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // With no default given, a missing key gives null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 reads the same as a missing key.
        return prefs(context).getInt(key, -1);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // As with ints, a stored -1 cannot be told apart from an absent key.
        return prefs(context).getLong(key, -1);
    }
}
