/*
 * On every focus change, gained or lost, posts an EmptyRunnable to the message field's queue to
 * run 200 ms later.
 */
package com.obteria.macyandlarry.activity.notice;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {
    final PerformSendActivity activity;

    EditFocusListener(PerformSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.activity.editMessage.postDelayed(new EmptyRunnable(this), 200);
    }
}
