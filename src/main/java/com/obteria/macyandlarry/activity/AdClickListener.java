/*
 * Opens a clicked advertisement slide in ZiYuanWebViewActivity, reading the advertisement item
 * from the clicked view's tag and passing its URL and title in a bundle.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.adapter.listener.AdSlideListener;
import com.obteria.macyandlarry.entity.AdertisingItem;

/**
 * 监听广告点击事件
 */
class AdClickListener implements AdSlideListener {
    final ChatListActivity activity;

    AdClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(View view) {
        AdertisingItem item = (AdertisingItem) view.getTag();
        // A view with no tag, or an item whose content_url is null, is ignored, so no web page is
        // opened.
        if (item != null && item.content_url != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getContentUrl());
            bundle.putString("title", item.getTitle());
            // The nolimit flag is always set to true for advertisement pages, alongside the url
            // and title keys.
            bundle.putBoolean("nolimit", true);
            Intent intent1 = new Intent(activity, ZiYuanWebViewActivity.class);
            intent1.putExtras(bundle);
            activity.startActivity(intent1);
        }
    }
}
