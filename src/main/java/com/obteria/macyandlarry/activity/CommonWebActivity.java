/*
 * Hosts a web page whose URL and title come from the launching intent's extras, and decides how
 * links to files are opened. onCreate reads the extras first, then sets up the back button and
 * title, then loads the URL into the PBWebView that setupWebView stored. handleUrl sorts a URL by
 * its file format: link formats go to KeyboardUtil.openLink, media formats open a local copy when
 * one exists or else ask the user through a dialog, and any other format is reported as not
 * handled.
 */
package com.obteria.macyandlarry.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseWebActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.widget.webview.PBWebView;
import com.zzvcom.eduxin.hunan.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CommonWebActivity extends BaseWebActivity {
    /**
     * Assigned only in setupWebView; while it is null, hideLoading skips the page load.
     */
    protected PBWebView webView2;
    Context context;
    private String url2;
    private String title;
    private AlertDialog dialog = null;

    /**
     * Reads the "url" and "title" extras into fields; with no extras both stay null, so no page is
     * loaded and the default title is shown.
     */
    private void showLoading() {
        if (getIntent().getExtras() != null) {
            url2 = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
        }
    }

    /**
     * Performs the actual page load, so it has to run after the extras have been read.
     */
    private void hideLoading() {
        if (this.webView2 != null && !TextUtils.isEmpty(this.url2)) {
            this.webView2.loadUrl(this.url2);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        ImageButton backBtn = (ImageButton) this.findViewById(R.id.image_btn_left);
        if (backBtn != null) {
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(new CommonWebBackClickListener(this));
        }
        // A null or empty title falls back to the string resource; a given title is limited to a
        // width of 10 ems.
        if (title == null || title.length() == 0) {
            ((TextView) findViewById(R.id.title)).setText(R.string.webview_common_title);
        } else {
            ((TextView) this.findViewById(R.id.title)).setMaxEms(10);
            ((TextView) this.findViewById(R.id.title)).setText(title);
        }
    }

    private void setTitleText(String title) {
        TextView titleTV = (TextView) this.findViewById(R.id.title);
        titleTV.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_web;
    }

    @Override
    protected void setupWebView(PBWebView webView) {
        super.setupWebView(webView);
        this.webView2 = webView;
        // Downloads started from the page are handed to CommonWebDownloadListener.
        this.webView2.setDownloadListener(new CommonWebDownloadListener(this));
    }

    /**
     * Returns true when the URL's format is a link or media format, even when a dialog is already
     * showing and nothing new happens; returns false for any other format, or when an exception is
     * thrown, which is printed and logged.
     */
    protected boolean handleUrl(Context context, String url) {
        boolean isLinkType = true;
        try {
            String format = StringUtil2.getFileFormat(url);
            if (KeyboardUtil.isLinkFormat(format)) {
                KeyboardUtil.openLink(context, url);
            } else if (KeyboardUtil.isMediaFormat(format)) {
                String file_path = FileUtil.getFilePath(url);
                boolean ext_exist = FileUtil.fileExists(file_path);
                if (ext_exist) {
                    String path = "file://" + FileUtil.getAbsolutePath(url);
                    KeyboardUtil.openLocalFile(this.context, path);
                } else if (this.dialog == null || !this.dialog.isShowing()) {
                    // A dialog that is already visible is left as it is
                    this.dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("浏览此资源将会消耗流量，建议在wifi下进行")
                            .setPositiveButton("打开", new LinkDialogClickListener(this, url))
                            .setNeutralButton("下载", new CopyDialogClickListener(this, url))
                            .setNegativeButton("取消", new DismissDialogListener(this)).show();
                }
            } else {
                isLinkType = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(e);
            isLinkType = false;
        }
        return isLinkType;
    }

    @Override
    protected PBWebView createWebView() {
        return (PBWebView) findViewById(R.id.webview_layout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Order matters: the extras must be read before initViews sets the title and before the
        // URL is loaded.
        this.showLoading();
        this.initViews();
        this.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
