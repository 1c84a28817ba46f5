package com.obteria.macyandlarry.activity;

import android.view.KeyEvent;

/**
 * 资源/应用网页: a web service page (single sign-on apps, ads, help, forgotten password). Extras
 * as CommonWebActivity ("url", "title"); the back key walks back through the page history first.
 */
public class ZiYuanWebViewActivity extends CommonWebActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView2 != null && webView2.canGoBack()) {
            webView2.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
