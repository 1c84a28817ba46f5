/*
 * Receives the latest version from a Volley request, stores it on the about screen and shows or
 * hides that screen's new-version tip by comparing it with the installed version code.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.obteria.macyandlarry.util.VersionUtil;

class AboutVersionResponseListener implements Response.Listener {
	final AboutActivity activity;

	AboutVersionResponseListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void handleVersion(UxinVersion paramUxinVersion) {
		// Stored on the activity before the comparison, whichever way the comparison goes.
		activity.latestVersion = paramUxinVersion;
		int i = VersionUtil.getVersionCode(this.activity.getActivityContext());
		// The tip shows only when the server version id exceeds the installed version code, e.g.
		// 12 over 11.
		if (paramUxinVersion.getVersion_id() > i)
			activity.newVersionTip.setVisibility(View.VISIBLE);
		else
			activity.newVersionTip.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(Object paramObject) {
		// Volley passes the body untyped, so a response that is not a UxinVersion throws
		// ClassCastException here.
		handleVersion((UxinVersion) paramObject);
	}
}
