package com.valrivel.common.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * webview 状态监听：set on a PBWebView, it receives the page events instead of the view.
 */
public interface WebStatuListener {

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onRecevieError(WebView view, int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
