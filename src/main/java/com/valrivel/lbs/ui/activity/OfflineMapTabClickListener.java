/*
 * Switches OfflineMap between its two pages when the city_list or down_list tab is clicked. It
 * checks the clicked tab, unchecks the other, and moves the ViewPager to page 0 or 1.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

import com.zzvcom.eduxin.hunan.R;

/** OfflineMap 顶部 city_list / down_list tab 按钮点击。 */
class OfflineMapTabClickListener implements View.OnClickListener {

    final OfflineMap activity;

    OfflineMapTabClickListener(OfflineMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_list:
                this.activity.cityTab.setChecked(true);
                this.activity.downloadTab.setChecked(false);
                this.activity.viewPager.setCurrentItem(0);
                break;
            case R.id.down_list:
                this.activity.downloadTab.setChecked(true);
                this.activity.cityTab.setChecked(false);
                this.activity.viewPager.setCurrentItem(1);
                break;
            // Any other view id falls through and changes nothing.
            default:
                break;
        }
    }
}
