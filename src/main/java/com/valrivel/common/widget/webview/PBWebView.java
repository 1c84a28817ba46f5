/*
 * Sets up a WebView on construction (JavaScript, zoom, wide viewport, cache) and draws a thin
 * horizontal progress bar that stays at the top of the visible area. It also acts as the default
 * receiver of page events. PBWebViewClient and PBWebChromeClient call into this class, or into
 * statusListener instead when one is set, so the handlers here run only without a listener.
 * Construction order matters: styled attributes are read first, then the progress bar, the
 * settings and the clients are set up.
 */
package com.valrivel.common.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.valrivel.common.widget.R;

@SuppressLint("SetJavaScriptEnabled")
public class PBWebView extends WebView implements WebStatuListener {

    public Context context;
    private Drawable defaultpbBackground;
    private ProgressBar progressbar;
    private Drawable pbBackground;
    /**
     * Public and read directly by both client classes on every callback; when it is non-null, it
     * receives events in place of this view's own handlers.
     */
    public WebStatuListener statusListener;
    private boolean showProgressBar;
    /**
     * Starts true because field initializers run right after super(), so initConfig applies the
     * cached settings unless setUseCache changes them later.
     */
    private boolean museCache = true;

    public PBWebView(Context context) {
        this(context, null);
    }

    public PBWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public PBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        defaultpbBackground = this.getResources().getDrawable(R.drawable.default_pb_background);
        // Attributes are read by position in the PBWebView styleable: entry 0 is the show flag
        // (default true) and entry 1 is the bar background, which may be null.
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.PBWebView);
        showProgressBar = a.getBoolean(0, true);
        pbBackground = a.getDrawable(1);
        a.recycle();

        // Must follow the attribute read, since the bar picks pbBackground or the default drawable
        // from it.
        initProgressBar(context, defStyle);
        initConfig(context);
        initListener();
    }

    @SuppressLint("NewApi")
    private void initConfig(Context context) {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        int sdk = Build.VERSION.SDK_INT;
        // Runs on API 12 and up; pinch zoom stays enabled while the on-screen zoom buttons are
        // hidden.
        if (sdk > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);

        }
        refreshCache(context, webSettings);
    }


    private void initListener() {
        this.setWebViewClient(new PBWebViewClient(this));
        this.setWebChromeClient(new PBWebChromeClient(this));
        this.setOnKeyListener(new OnKeyListener() {
            // 重写onKey 只做返回功能不做其他功能
            @Override
            public boolean onKey(View view, int keycode, KeyEvent keyevent) {
                // Only the press steps back, so one press steps back once rather than once for
                // down and again for up. Returning false with no history leaves the key to the host.
                if ((keyevent.getAction() == KeyEvent.ACTION_DOWN) && (keycode == KeyEvent.KEYCODE_BACK)
                        && PBWebView.this.canGoBack()) {
                    PBWebView.this.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    private void initProgressBar(Context context, int defStyle) {
        // Whether the bar is created is decided by the overridable showProgressBar(), which
        // returns true here, so a subclass can turn the bar off.
        if (showProgressBar()) {
            progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

            if (pbBackground != null) {
                progressbar.setBackgroundDrawable(pbBackground);
            } else {
                progressbar.setBackgroundDrawable(defaultpbBackground);
            }
            // Full width, 3 pixels high, at content position 0,0; onScrollChanged depends on these
            // being AbsoluteLayout params to move the bar.
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 3, 0, 0);
            progressbar.setLayoutParams(layoutParams);
            this.addView(progressbar);
        }
    }

    protected boolean showProgressBar() {
        return true;
    }

    private void refreshCache(Context context, WebSettings webSettings) {
        if (museCache)
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 缓存配置
        int sdk = Build.VERSION.SDK_INT;
        // Above API 7, DOM storage, the app cache and file access all follow the same switch, so
        // turning caching off also turns off file access.
        if (sdk > Build.VERSION_CODES.ECLAIR_MR1) {
            webSettings.setDomStorageEnabled(museCache); // 开启DOM storage API 功能
            webSettings.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath()); // /data/data/包名/cache
            webSettings.setAppCacheEnabled(museCache); // 开启Application H5 Caches 功能
            webSettings.setAllowFileAccess(museCache);
        }


    }

    @Override
    public void onRecevieError(WebView view, int errorCode, String description,
                               String failingUrl) {
        // Used whenever no statusListener is set; it replaces the failed page with a static UTF-8
        // page asking the user to check the phone's network connection.
        view.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置成中文
        String errorHtml = "<html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\"></head><body><h1>访问失败，请检查手机网络连接是否正常。</h1></body></html>";
        view.loadDataWithBaseURL("", errorHtml, "text/html", "UTF-8", "");
    }

    /**
     * The default hooks for page start, page finish and title do nothing; they run only when no
     * statusListener is set.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
        if (progressbar != null) {
            // Example: 30 sets the bar to 30 and shows it if hidden; 100 hides it; a later load
            // reporting 10 brings it back.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (progressbar != null) {
            // Moves the bar to the scroll offset so it stays at the top of the visible area;
            // scrolling to t=500 puts it at y=500 in content coordinates.
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressbar
                    .getLayoutParams();
            layoutParams.x = l;
            layoutParams.y = t;
            progressbar.setLayoutParams(layoutParams);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 设置状态监听
     */
    public void setStatusListener(WebStatuListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setUseCache(boolean useCache) {
        this.museCache = useCache;
        refreshCache(getContext(), getSettings());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isOverride = false;
        // http and https URLs are loaded into this view and false is returned. A tel: URL opens
        // the dialer through an ACTION_VIEW intent and returns true. Any other scheme returns
        // false, leaving WebView to handle it; for example, tel:123 is consumed here while a
        // mailto link is not.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        } else {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
                isOverride = true;
            }
        }
        return isOverride;
    }
}
