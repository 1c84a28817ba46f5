/*
 * Volley success handler for SSO data. It closes the shared dialog and saves to preferences
 * message type 16, the school classes as JSON, the ut value as cookie, and the head photo. Then it
 * switches to the tab named tabTitles[1].
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.util.DialogFactory;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.PreferencesUtils;

class MainSsoResponseListener implements Response.Listener {
	final MainActivity activity;

	MainSsoResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	public void handleSsoInfo(SSOAuthInfo result) {
		DialogFactory.getInstance().dismissDialog();
		String cookie = result.getUt();
		PreferencesUtils.putInt(this.activity, "message_type", 16);
		PreferencesUtils.putString(this.activity, "classInfo", GsonUtil.toJson(result.schoolClasses));
		PreferencesUtils.putString(this.activity, "cookie", cookie);
		PreferencesUtils.putString(this.activity, "headPhoto", result.headPhoto);
		this.activity.tabHost.setCurrentTabByTag(MainActivity.tabTitles[1]);
	}

	@Override
	public void onResponse(Object paramObject) {
		handleSsoInfo((SSOAuthInfo) paramObject);
	}
}
