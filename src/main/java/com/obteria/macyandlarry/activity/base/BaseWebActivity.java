/*
 * Abstract base for web screens. onCreate sets the subclass layout, gets the PBWebView from
 * createWebView, and registers this activity as its status listener along with a JavaScript
 * interface. Each page start shows a loading dialog and arms a one-shot Timer; when it fires, the
 * main-thread Handler checks progress and, below 100, stops loading and shows an error dialog
 * whose button finishes the activity. A finished page cancels the timer, and a load error shows a
 * network or service error. The paused flag, set in onPause and cleared in onResume, makes the
 * page start, finish and error callbacks skip their work.
 */
package com.obteria.macyandlarry.activity.base;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.webkit.WebView;

import com.obteria.macyandlarry.constants.AppConstants;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.utils.NetHelper;
import com.valrivel.common.widget.webview.PBWebView;
import com.valrivel.common.widget.webview.WebStatuListener;
import com.zzvcom.eduxin.hunan.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseWebActivity extends BaseActivity implements WebStatuListener {

    private static final int MSG_SHOW_NET_ERROR = 1;
    private static final int MSG_SHOW_SERVICE_ERROR = 2;
    private static final int MSG_SHOW_TIMEOUT = 3;
    private static final int MSG_PAGE_TIMEOUT = 4;
    /**
     * Delay before the timeout check, taken from AppConstants.defaultTimeout; Timer.schedule reads
     * it as milliseconds.
     */
    private static final int TIMEOUT_MS = AppConstants.defaultTimeout;
    protected PBWebView webView;
    public String url;
    //网络异常对话框
    private AlertDialog netErrorDialog;

    /**
     * 是否暂停
     */
    private boolean paused;


    /**
     * 加载布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Does nothing for a null view; page scripts reach the interface object under the name
     * UXinJSInterface.
     */
    protected void setupWebView(PBWebView webView) {
        if (webView != null) {
            webView.setStatusListener(this);
            webView.addJavascriptInterface(new WebJsInterface(this), "UXinJSInterface");
        }
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    protected abstract PBWebView createWebView();

    protected void onUrlChanged(String url) {

    }

    protected void onWebMessage(String type, String content) {

    }

    /**
     * A subclass returns true to keep the loading dialog up after a page finishes.
     */
    protected boolean shouldShowLoading() {
        return false;
    }

    /**
     * setContentView runs before createWebView, so the layout is already inflated when the
     * subclass builds or finds its view; setupWebView then wires whatever it returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(getLayoutId());
        webView = createWebView();
        setupWebView(webView);
    }

    /**
     * Returning false lets the WebView load every URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // While paused, the loading dialog and timer are left as they are.
        if (!paused) {
            if (!shouldShowLoading()) {
                hideLoading();
            }

            // Cancelling here keeps a page that finished from being reported as timed out.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            AppLogger.logInfo((Object) "onPageFinished");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        AppLogger.logInfo((Object) ("onPageStarted->url: " + url));
        // Each start cancels the old timer and makes a new one, since a cancelled Timer cannot
        // schedule again; only the latest page's deadline counts.
        if (!paused) {
            showLoading();
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it posts to timeoutHandler
                    // instead of touching views; what = 1 matches its only case.
                    Message msg = new Message();
                    msg.what = 1;
                    timeoutHandler.sendMessage(msg);
                }
            }, TIMEOUT_MS);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        // Closes the progress dialog, pauses the WebView, then sets paused so later page callbacks
        // are ignored until onResume.
        dismissProgressDialog();
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        paused = true;
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onRecevieError(WebView webView, int errorCode, String description, String failingUrl) {
        // The error is logged even while paused. Otherwise the network check picks the text: a
        // reachable network means a service error, and no network means a network error.
        AppLogger.logError("error code: " + Integer.toString(errorCode)
                + "| Info: " + description);
        if (!paused) {
            dismissProgressDialog();
            getString(R.string.net_invalid);
            if (NetHelper.isNetworkAvailable(getActivityContext())) {
                showErrorDialog(MSG_SHOW_SERVICE_ERROR);
            } else {
                showErrorDialog(MSG_SHOW_NET_ERROR);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        paused = false;
    }

    Timer timeoutTimer;
    /**
     * 请求超时的handler
     */
    Handler timeoutHandler = new Handler() {
        // Runs on the thread that created the Handler, which is the activity's thread, so it may
        // stop the WebView and show dialogs.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppLogger.logDebug("定时器检测,当前ｗｅｂｖｉｅｗ加载进度:" + webView.getProgress() + "%");
                    // Example: progress 80 at the deadline counts as a timeout; at 100 the timer
                    // is only released.
                    if (webView.getProgress() < 100) {
                        AppLogger.logError("page loading timeout!");
                        timeoutTimer.cancel();
                        timeoutTimer.purge();
                        // For a finishing activity it returns early, without stopping the load or
                        // showing a dialog, and super.handleMessage is skipped.
                        if (!isFinishing()) {
                            webView.stopLoading();
                            showErrorDialog(MSG_SHOW_TIMEOUT);
                            break;
                        }
                        return;
                    }
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Separate from the inherited progressDialog field, though showProgressDialogById returns the
     * inherited dialog when one is already showing.
     */
    private ProgressDialog loadingDialog;

    /**
     * Creates a dialog only when none is held, so repeated page starts don't stack them.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = showProgressDialogById(R.string.waiting);
        }
    }

    /**
     * Clearing the field lets the next showLoading create a new dialog.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 设置网络异常对话框信息
     *
     * @param error
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showErrorDialog(int error) {
        // Closes the progress dialog, then allows only one error dialog at a time: a call made
        // while one is showing is dropped. A network error uses net_invalid, while service,
        // timeout and page-timeout codes share service_invalid.
        dismissProgressDialog();
        if (netErrorDialog == null || !netErrorDialog.isShowing()) {
            String errorText = "";

            switch (error) {
                case MSG_SHOW_NET_ERROR:
                    errorText = getString(R.string.net_invalid);
                    break;
                case MSG_SHOW_SERVICE_ERROR:
                case MSG_SHOW_TIMEOUT:
                case MSG_PAGE_TIMEOUT:
                    errorText = getString(R.string.service_invalid);
                    break;
            }

            netErrorDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(R.string.welcom_tip)
                    .setMessage(errorText)
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
            // Outside touches don't close it, and its only button finishes the activity; Back can
            // still cancel it because cancelable is left at its default.
            netErrorDialog.setCanceledOnTouchOutside(false);
        }
    }
}
