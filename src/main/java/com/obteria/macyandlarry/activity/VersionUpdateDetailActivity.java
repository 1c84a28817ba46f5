/*
 * Shows the UxinVersion passed as the "uxinVersion" extra: its version number, a row that opens
 * the release notes page in CommonWebActivity, and a row that hands the download URL to whichever
 * app views it. Without the extra the screen finishes at once, so both click handlers only run
 * with a non-null version.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.zzvcom.eduxin.hunan.R;

/**
 * 版本更新详情: the new version ("uxinVersion" extra) with its release notes page and download.
 */
public class VersionUpdateDetailActivity extends BaseActivity {
    private UxinVersion version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_version_update_detail);
        initBackButton();
        ((TextView) findViewById(R.id.title)).setText(R.string.version_update);
        // Null when the extra is missing, which the check below turns into an immediate finish.
        version = (UxinVersion) getIntent().getSerializableExtra("uxinVersion");
        if (version == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.version_no)).setText(getString(R.string.about_version_label) + version.getVersion_no());
        findViewById(R.id.version_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null release URL leaves the row doing nothing.
                if (!TextUtils.isEmpty(version.getRelease_url())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", version.getRelease_url());
                    bundle.putString("title", getString(R.string.version_update));
                    startActivityWithExtras(CommonWebActivity.class, bundle);
                }
            }
        });
        findViewById(R.id.version_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(version.getDownload_url())) {
                    // The download URL is handed as an ACTION_VIEW intent to whichever app handles
                    // that URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownload_url())));
                }
            }
        });
    }
}
