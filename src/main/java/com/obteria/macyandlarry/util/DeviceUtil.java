/*
 * Gets one device id per process and caches it in a static field. The stored id is read first, so
 * the value stays the same across restarts once saved.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtil {
	private static final String KEY_DEVICE_ID = "device_identifier";
	private static String deviceId;

	/** Makes sure the device id is known: ANDROID_ID, else a random id kept in the preferences. */
	public static void initDeviceInfo(Context context) {
		// Once cached, later calls skip the preferences lookup.
		if (!TextUtils.isEmpty(deviceId)) {
			return;
		}
		String id = PreferenceUtil.getString(context, KEY_DEVICE_ID);
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (TextUtils.isEmpty(id)) {
				// With the dashes removed, the random UUID becomes 32 hex characters.
				id = UUID.randomUUID().toString().replace("-", "");
			}
			PreferenceUtil.putString(context, KEY_DEVICE_ID, id);
		}
		deviceId = id;
	}

	public static String getDeviceId(Context context) {
		initDeviceInfo(context);
		return deviceId;
	}
}
