/*
 * Relays page-load progress and title updates from the WebView to the owning PBWebView. They go to
 * its statusListener when one is set, and otherwise to the PBWebView's own handlers, so setting a
 * listener stops the built-in progress bar from updating.
 */
package com.valrivel.common.widget.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PBWebChromeClient extends WebChromeClient {
    final PBWebView pbWebView;

    PBWebChromeClient(PBWebView pbWebView) {
        super();
        this.pbWebView = pbWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (pbWebView.statusListener != null) {
            pbWebView.statusListener.onProgressChanged(newProgress);
        } else {
            pbWebView.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (pbWebView.statusListener != null) {
            pbWebView.statusListener.onReceivedTitle(title);
        } else {
            pbWebView.onReceivedTitle(title);
        }
    }
}
