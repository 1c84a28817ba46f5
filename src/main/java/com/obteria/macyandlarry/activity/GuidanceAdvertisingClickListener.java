/*
 * Opens the tapped slideshow ad of the teaching guidance screen. The AdertisingItem kept as the
 * view's tag gives the url and the title, which go to ZiYuanWebViewActivity with nolimit set to
 * true.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.adapter.listener.AdSlideListener;
import com.obteria.macyandlarry.entity.AdertisingItem;

class GuidanceAdvertisingClickListener implements AdSlideListener {
    final TeachingGuidanceListActivity activity;

    GuidanceAdvertisingClickListener(TeachingGuidanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(View view) {
        AdertisingItem adertisingItem = (AdertisingItem) view.getTag();
        // A view with no tag, or an ad whose content_url is null, has no page to open, so the tap
        // is ignored.
        if ((adertisingItem == null) || (adertisingItem.content_url == null))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("url", adertisingItem.getContentUrl());
        bundle.putString("title", adertisingItem.getTitle());
        bundle.putBoolean("nolimit", true);
        Intent intent = new Intent(activity.context, ZiYuanWebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
