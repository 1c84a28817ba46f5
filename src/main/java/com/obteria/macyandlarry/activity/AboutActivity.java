/*
 * Shows the installed version name and asks the version service for the latest release each time
 * the screen opens. Taps on the check row, the new-version tip and the guide row go to listeners
 * built around this activity. handleClick decides between the update detail and an "up to date"
 * toast by comparing latestVersion with the installed version code.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.VersionUtil;
import com.obteria.macyandlarry.version.VersionApi;
import com.zzvcom.eduxin.hunan.R;

/**
 * 关于: the installed version, the check for a newer one and the guide pages again.
 */
public class AboutActivity extends BaseActivity {
    /**
     * Stays null until something sets it; while it is null, handleClick always reports that the
     * app is current.
     */
    UxinVersion latestVersion;
    View newVersionTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        initBackButton();
        ((TextView) findViewById(R.id.title)).setText(R.string.about);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version_label)
                + versionName());
        newVersionTip = findViewById(R.id.new_version_tip);
        // The tip starts hidden, so nothing about a newer version shows until some code makes it
        // visible.
        newVersionTip.setVisibility(View.GONE);
        findViewById(R.id.about_check_version).setOnClickListener(new AboutClickListener(this));
        newVersionTip.setOnClickListener(new NewVersionTipClickListener(this));
        findViewById(R.id.about_guide).setOnClickListener(new AboutSettingsClickListener(this, UserSession.getUser(this)));
        // Errors from this request go to the base class's error listener.
        VersionApi.getNewVersion(this, new AboutVersionResponseListener(this), createErrorListener());
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the package lookup throws, the label shows only its prefix text.
            return "";
        }
    }

    /** A newer version opens its detail; otherwise the user is told the app is up to date. */
    void handleClick() {
        // Only a strictly higher id counts. An id of 12 against installed code 11 opens the
        // detail; 11 against 11 shows the toast.
        if (latestVersion != null && latestVersion.getVersion_id() > VersionUtil.getVersionCode(this)) {
            Bundle bundle = new Bundle();
            // The detail screen receives the whole object under "uxinVersion", so UxinVersion has
            // to stay Serializable.
            bundle.putSerializable("uxinVersion", latestVersion);
            startActivityWithExtras(VersionUpdateDetailActivity.class, bundle);
        } else {
            showShortToast(getString(R.string.version_latest));
        }
    }
}
