/*
 * Tracks opened activities in a singleton list so they can all be finished together, and resets
 * the session by overwriting the saved SN and account records with null.
 */
package com.valrivel.register.storage;

import android.app.Activity;
import android.content.Context;

import com.valrivel.register.entity.SNInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * activity 会话栈，调用 addActivity 进行登记，finishAll 结束所有已登记的 activity。
 */
public class ActivityStack implements ExitHandler {

	private List<Activity> activities = new LinkedList<Activity>();

	private static ActivityStack instance = new ActivityStack();

	public static ActivityStack getInstance() {
		return instance;
	}

	@Override
	public void finishAll() {
		for (Activity act : activities) {
			act.finish();
		}
		// The list is cleared so a later finishAll does not finish the same activities again.
		// addActivity does no duplicate check, so an activity added twice gets finish() twice.
		activities.clear();
	}

	@Override
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	@Override
	public void clearSession(Context context) {
		SnStore.getInstance().saveSnInfo(context, (SNInfo) null);
		AccountStore.getInstance().saveAccountInfo(context, null);
	}
}
