/*
 * Touch listener that resets the activity's panel state to 0 on any touch. It returns false so the
 * touched view still handles the event as usual.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final HWCircleActivity activity;
    CommentTouchListener(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.setPanelState(0);
        return false;
    }
}
