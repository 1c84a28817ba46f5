package com.obteria.macyandlarry.activity.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge, driven by ProgressChromeClient; load
 * errors are toasted by ProgressWebViewClient.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

	public ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
		addView(progressBar);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new ProgressChromeClient(this));
		setWebViewClient(new ProgressWebViewClient(this));
	}
}
