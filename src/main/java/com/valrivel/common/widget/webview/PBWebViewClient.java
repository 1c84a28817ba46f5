/*
 * Passes page start, page finish, load error and URL-routing callbacks from WebView to the owning
 * PBWebView. Each goes to the statusListener when one is set, and to the view's own handlers
 * otherwise; pages with certificate errors are refused.
 */
package com.valrivel.common.widget.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * webview 状态改变监听
 *
 */
class PBWebViewClient extends WebViewClient {
    final PBWebView pbWebView;


    PBWebViewClient(PBWebView pbWebView) {
        super();
        this.pbWebView = pbWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only page-finished is guarded: an exception from either handler is printed and
        // swallowed, while the other callbacks let exceptions propagate.
        try {
            if (pbWebView.statusListener != null) {
                pbWebView.statusListener.onPageFinished(view, url);
            } else {
                pbWebView.onPageFinished(view, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pbWebView.statusListener != null) {
            pbWebView.statusListener.onPageStarted(view, url, favicon);
        } else {
            pbWebView.onPageStarted(view, url, favicon);
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (pbWebView.statusListener != null) {
            pbWebView.statusListener.onRecevieError(view, errorCode, description, failingUrl);
        } else {
            pbWebView.onRecevieError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler,
                                   final SslError error) {
        // Every SSL error cancels the load, so pages with bad certificates are never shown and the
        // user gets no prompt.
        handler.cancel(); // 证书错误时不加载页面内容
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The returned value decides routing: true means the handler dealt with the URL, false
        // lets WebView load it.
        if (pbWebView.statusListener != null) {
            return pbWebView.statusListener.shouldOverrideUrlLoading(view, url);
        } else {
            return pbWebView.shouldOverrideUrlLoading(view, url);
        }
    }
}
