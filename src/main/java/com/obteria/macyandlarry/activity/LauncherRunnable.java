/*
 * Runnable that asks the launcher activity to move to its next screen each time it runs.
 */
package com.obteria.macyandlarry.activity;

class LauncherRunnable implements Runnable {
	final LauncherActivity activity;

	LauncherRunnable(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.navigateToNextScreen();
	}
}
