package com.valrivel.register.activity;

import com.android.volley.Response;

/**
 * Forwards a successful string response to ScanActivity.onSnChecked, with true as the extra
 * argument.
 */
class ScanResultListener implements Response.Listener<String> {

	final ScanActivity activity;

	ScanResultListener(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	public void onScanResult(String s) {
		activity.onSnChecked(s, true);
	}

	@Override
	public void onResponse(String s) {
		onScanResult(s);
	}
}
