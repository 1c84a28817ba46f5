/*
 * Handler that keeps its Activity only in a WeakReference, so it never holds that Activity
 * strongly.
 */
package com.obteria.macyandlarry.activity;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

class WeakActivityHandler extends Handler {
	private WeakReference<Activity> activityRef;

	WeakActivityHandler(Activity activity) {
		this.activityRef = new WeakReference<>(activity);
	}
}
