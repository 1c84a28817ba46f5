/*
 * Thin static wrappers over android.util.Log that write every message under the one tag "uxin";
 * the debug, log and logException variants forward to the same calls.
 */
package com.obteria.macyandlarry.util;

import android.content.Intent;
import android.util.Log;

/**
 * 日志工具
 */
public class AppLogger {
	private static final String TAG = "uxin";

	/** Debug switch; stays off, so no fixed test hosts are used. */
	public static boolean enabled = false;

	public static void logDebug(String msg) {
		// String.valueOf turns a null message into the text "null", so Log never receives a null
		// msg.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logDebug(Intent intent) {
		// Logs "intent:null" for a null intent; otherwise logs the intent and its extras bundle.
		logDebug(intent == null ? "intent:null" : "intent:" + intent + " extras:" + intent.getExtras());
	}

	public static void debug(String msg) {
		logDebug(msg);
	}

	public static void debug(Intent intent) {
		logDebug(intent);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logInfo(Object msg) {
		logInfo(String.valueOf(msg));
	}

	public static void log(Object msg) {
		logInfo(String.valueOf(msg));
	}

	public static void logVerbose(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void logWarning(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void logError(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	public static void logException(Throwable e) {
		logError(e);
	}
}
