/*
 * Sends messages to Android's log under one fixed tag, at debug, info, verbose or error level.
 */
package com.valrivel.common.utils;

import android.util.Log;

/**
 * 日志工具，all under one tag.
 */
public class LogUtil {
    private static final String TAG = "CommonLib";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // Passes the throwable along so its stack trace is logged, and a null message appears as
        // "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
