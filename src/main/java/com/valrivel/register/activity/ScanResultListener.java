package com.valrivel.register.activity;

import com.android.volley.Response;

/**
 * Forwards a successful string response to ScanActivity.access$4000, with true as the extra
 * argument.
 */
class ScanResultListener implements Response.Listener<String> {

	final ScanActivity activity;

	ScanResultListener(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	public void onScanResult(String s) {
		ScanActivity.access$4000(activity, s, true);
	}

	@Override
	public void onResponse(String s) {
		onScanResult(s);
	}
}
