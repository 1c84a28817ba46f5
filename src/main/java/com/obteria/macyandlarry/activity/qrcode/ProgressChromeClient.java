/*
 * Drives the progress bar owned by a ProgressWebView from the load progress the WebView reports,
 * showing and updating it while a page loads and hiding it once loading completes.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

    private final ProgressWebView webView;

    public ProgressChromeClient(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only a value of exactly 100 hides the bar; any lower value shows it again if hidden, so
        // a new load after a finished one brings the bar back.
        if (newProgress == 100) {
            // 加载完毕
            webView.progressBar.setVisibility(View.GONE);
        } else {
            // 加载中
            if (webView.progressBar.getVisibility() == View.GONE)
                webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
