package com.obteria.macyandlarry.activity.base;

import android.webkit.JavascriptInterface;

/**
 * The page's bridge "UXinJSInterface": pages report messages and their url to the hosting screen,
 * on the main thread.
 */
class WebJsInterface {
    final BaseWebActivity activity;

    WebJsInterface(BaseWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void postMessage(final String type, final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onWebMessage(type, content);
            }
        });
    }

    @JavascriptInterface
    public void urlChanged(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onUrlChanged(url);
            }
        });
    }
}
