package com.obteria.macyandlarry.activity.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens (each base screen adds itself in onCreate and leaves in onDestroy), so that
 * logging out or a forced logout can close them all.
 */
public class ActivityRegistry {
	private static final ActivityRegistry instance = new ActivityRegistry();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityRegistry getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every live screen; the context is the screen that asks. */
	public void finishAllActivities(Context context) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
