/*
 * Handles page errors and link clicks for a ProgressWebView: a failed load shows a short toast,
 * and every followed link loads in this same view instead of going to another app.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zzvcom.eduxin.hunan.R;

public class ProgressWebViewClient extends WebViewClient {

    private final ProgressWebView webView;

    public ProgressWebViewClient(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String text = "";
        // -6 is WebViewClient.ERROR_CONNECT, which picks the net_invalid text; every other error
        // code picks service_invalid.
        if (-6 == errorCode) {
            text = this.webView.getContext().getString(R.string.net_invalid);
        } else {
            text = this.webView.getContext().getString(R.string.service_invalid);
        }
        Toast.makeText(this.webView.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView.
        view.loadUrl(url);
        return true;
    }
}
