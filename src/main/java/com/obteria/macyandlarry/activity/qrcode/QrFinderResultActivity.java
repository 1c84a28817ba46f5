package com.obteria.macyandlarry.activity.qrcode;

import android.app.Activity;
import android.os.Bundle;

import com.zzvcom.eduxin.hunan.R;

/**
 * 扫描结果：a web address from the "result" extra is opened in the page, any other text is shown as
 * it is. A download link goes to the system.
 */
public class QrFinderResultActivity extends Activity {

	ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_zbar_finder_result);
		findViewById(R.id.image_btn_left).setOnClickListener(new ResultFinishClickListener(this));
		webView = (ProgressWebView) findViewById(R.id.webView);
		webView.setDownloadListener(new ResultDownloadListener(this));
		String result = getIntent().getStringExtra("result");
		if (result == null) {
			result = "";
		}
		if (result.startsWith("http://") || result.startsWith("https://")) {
			webView.loadUrl(result);
		} else {
			webView.loadDataWithBaseURL(null, result, "text/plain", "utf-8", null);
		}
	}
}
