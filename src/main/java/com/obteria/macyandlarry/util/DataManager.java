package com.obteria.macyandlarry.util;

import android.content.Context;

/**
 * The main screen's stored switches: whether the subscription-notice dialog is shown ("never
 * show" turns it off).
 */
public class DataManager {
	private static final String KEY_NOTICE_TIP = "notice_tip_enabled";
	private final Context context;

	public DataManager(Context context) {
		this.context = context;
	}

	public void setNoticeTipEnabled(boolean enabled) {
		PreferenceUtil.putBoolean(context, KEY_NOTICE_TIP, enabled);
	}

	public boolean isNoticeTipEnabled() {
		return PreferenceUtil.getBoolean(context, KEY_NOTICE_TIP, true);
	}
}
