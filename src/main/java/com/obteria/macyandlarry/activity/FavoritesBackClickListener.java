/*
 * Holds the favorites screen and finishes that activity when the bound view is clicked; nothing
 * else is done.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * Back button: closes the favorites screen.
 */
class FavoritesBackClickListener implements View.OnClickListener {

    final FavoritesActivity activity;// 外部类的实例

    FavoritesBackClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
