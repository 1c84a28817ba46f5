/*
 * Forwards any click on the view it is set on to the activity's handleClick; the listener keeps
 * nothing but the activity.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class NewVersionTipClickListener implements View.OnClickListener {
    final AboutActivity activity;

    NewVersionTipClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
