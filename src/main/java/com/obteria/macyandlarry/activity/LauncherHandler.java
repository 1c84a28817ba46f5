/*
 * Launcher handler holding the launcher activity directly and a second Activity weakly through
 * WeakActivityHandler.
 */
package com.obteria.macyandlarry.activity;

import android.app.Activity;

class LauncherHandler extends WeakActivityHandler {
	final LauncherActivity activity;

	LauncherHandler(LauncherActivity activity, Activity activity2) {
		super(activity2);
		this.activity = activity;
	}
}
