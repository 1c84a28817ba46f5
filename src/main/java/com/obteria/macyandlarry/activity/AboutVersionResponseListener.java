package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.obteria.macyandlarry.util.VersionUtil;

class AboutVersionResponseListener implements Response.Listener {
	final AboutActivity activity;

	AboutVersionResponseListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void handleVersion(UxinVersion paramUxinVersion) {
		activity.latestVersion = paramUxinVersion;
		int i = VersionUtil.getVersionCode(this.activity.getActivityContext());
		// The tip shows only when the server version id exceeds the installed version code, e.g.
		// 12 over 11. 0 is VISIBLE, 8 is GONE.
		if (paramUxinVersion.getVersion_id() > i)
			activity.newVersionTip.setVisibility(0);
		else
			activity.newVersionTip.setVisibility(8);
	}

	@Override
	public void onResponse(Object paramObject) {
		handleVersion((UxinVersion) paramObject);
	}
}
