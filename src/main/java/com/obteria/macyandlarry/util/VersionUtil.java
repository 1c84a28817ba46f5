/*
 * Reads the installed package's versionCode from the PackageManager, falling back to 0 when the
 * lookup throws; getVersionCode is an alias for the same value.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 版本号
 */
public class VersionUtil {

	/** versionCode of the installed app; 0 when unknown. */
	public static int getCurrentVersionId(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// A zero result cannot be told apart from a real versionCode of 0.
			return 0;
		}
	}

	public static int getVersionCode(Context context) {
		return getCurrentVersionId(context);
	}
}
