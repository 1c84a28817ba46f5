/*
 * Passes WebView download requests in CommonWebActivity to the activity's handleUrl, using only
 * the URL.
 */
package com.obteria.macyandlarry.activity;

import android.webkit.DownloadListener;

class CommonWebDownloadListener implements DownloadListener {
    final CommonWebActivity activity;

    CommonWebDownloadListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {

        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.handleUrl(activity, url);
        }
    }
}
