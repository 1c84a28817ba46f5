/*
 * Forwards every click on the view it is attached to straight to the owning AboutActivity's
 * handleClick.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * 关于按钮监听器
 */
class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
