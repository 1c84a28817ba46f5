/*
 * Tells whether the running Android release is Honeycomb or newer.
 */
package com.obteria.macyandlarry.util;

import android.os.Build;

/**
 * 系统版本判断
 */
public class SdkVersionUtil {

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
