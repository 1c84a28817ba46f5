/*
 * Shows a splash image, then after a one-second delay sends the user to sign-in when no session
 * user exists, to a first-use guide when that user type's first-use flag is still set, or
 * otherwise to the main screen. The delay runs through LauncherHandler and LauncherRunnable, and
 * onDestroy removes any pending callbacks so that navigation cannot run after the activity is
 * gone.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

/**
 * 欢迎界面
 */
public class LauncherActivity extends BaseActivity {
	private ImageView welcomeImage;
	private Context context;
	private WeakActivityHandler splashHandler;

	/**
	 * Mode-three types read the teacher flag and mode-two types read the parent flag, both
	 * defaulting to true when unset; any other type is never treated as first use.
	 */
	private boolean isFirstUseForType(String userType) {
		if (!AppConfig.getInstance().getModeThree().equals(userType))
			if (!AppConfig.getInstance().getModeTwo().equals(userType))
				return false;
			else
				return PreferenceUtil.getBoolean(getActivityContext() ,"is_frist_parent_use", true);
		else
			return PreferenceUtil.getBoolean(getActivityContext(), "is_frist_teacher_use", true);
	}
 
	private void initSplash() {
		scheduleNavigation();
	}

	private void scheduleNavigation() {
		
		this.splashHandler = new LauncherHandler(this, this);
		this.splashHandler.postDelayed(new LauncherRunnable(this), 1000);
	}

	final void navigateToNextScreen() {
		User u = UserSession.getUser(this);
		if (u != null) {
			if (!this.isFirstUseForType(u.getType()))
				startActivity(new Intent(this, MainActivity.class));
			else {
				Bundle args = new Bundle();
				String role = u.getType();
				args.putString("type", role);
				startActivityWithExtras(NavigateActivity.class, args);
			}
		} else
			startActivity(new Intent(this, SignInActivity.class));
		// Finishes in every branch so that back does not return to the splash screen.
		this.finish();
	}

	private boolean loadHostApiSetting() {
		// Writes the stored host into the static AppConfig.serverHost and reports whether it is
		// non-empty; context must already be set in onCreate.
		AppConfig.serverHost = PreferenceUtil.getString(context, "host_api");
		return !TextUtils.isEmpty(AppConfig.serverHost);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		AppLogger.logDebug("context:" + context);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_launcher);
		welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
		initSplash();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (splashHandler != null)
		    splashHandler.removeCallbacksAndMessages(null);
		if (welcomeImage != null) {
			welcomeImage.setBackgroundResource(0);
		}
	}
 

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onTrimMemory(int level) {
	     
	      super.onTrimMemory(level);
	      AppLogger.logVerbose("onTrimMemory:level="+level);
	}
	
}
