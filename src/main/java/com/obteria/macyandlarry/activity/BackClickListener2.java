package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * Back button: closes the favorites screen.
 */
class BackClickListener2 implements View.OnClickListener {

    final FavoritesActivity activity;// 外部类的实例

    BackClickListener2(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
