package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * Passes every tap to AboutActivity.handleClick, whichever view was clicked.
 */
class AboutClickListener2 implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener2(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
