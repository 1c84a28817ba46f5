/*
 * Keeps OfflineMap's two tab buttons in step with the ViewPager. Page 0 checks cityTab and
 * unchecks downloadTab, page 1 does the reverse, and any other position leaves both alone.
 */
package com.valrivel.lbs.ui.activity;

import android.support.v4.view.ViewPager;

/** OfflineMap PagerView 滚动监听。 */
class OfflineMapPageChangeListener implements ViewPager.OnPageChangeListener {

    final OfflineMap activity;

    OfflineMapPageChangeListener(OfflineMap activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and state changes need no handling; only the selected page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.cityTab.setChecked(true);
            this.activity.downloadTab.setChecked(false);
        } else if (position == 1) {
            this.activity.downloadTab.setChecked(true);
            this.activity.cityTab.setChecked(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
