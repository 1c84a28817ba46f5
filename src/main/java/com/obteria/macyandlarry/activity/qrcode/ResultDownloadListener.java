/*
 * Reacts to a download started in the result page's WebView by opening http or https URLs through
 * an ACTION_VIEW intent.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class ResultDownloadListener implements DownloadListener {
    private final QrFinderResultActivity activity;

    ResultDownloadListener(QrFinderResultActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        // The first argument is the download URL; null or other schemes are ignored. The URL text
        // is loaded into the page as HTML before the intent starts.
        if (s != null && (s.startsWith("http://") || s.startsWith("https://"))) {
            activity.webView.loadDataWithBaseURL(null, s,
                    "text/html", "utf-8", null);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
        }
    }
}
