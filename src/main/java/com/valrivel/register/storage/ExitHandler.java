package com.valrivel.register.storage;

import android.app.Activity;
import android.content.Context;

/**
 * 注册流程的会话：the screens taking part, closed together, and the stored data dropped.
 */
public interface ExitHandler {
	void finishAll();

	void addActivity(Activity activity);

	void clearSession(Context context);
}
