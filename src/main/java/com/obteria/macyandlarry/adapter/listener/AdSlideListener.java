package com.obteria.macyandlarry.adapter.listener;

import android.view.View;

/**
 * Tap on one page of the ad slideshow; the page view carries its AdertisingItem as tag.
 */
public interface AdSlideListener {
    void onAdClick(View view);
}
