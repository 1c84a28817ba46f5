package com.obteria.macyandlarry.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the messages closes the keyboard and the photo panel; the touch still goes to the list.
 */
class ListTouchListener implements View.OnTouchListener {
    final ChatDetailActivity activity;

    ListTouchListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideSoftKeyboard();
            if (activity.mediaLayout != null) {
                activity.mediaLayout.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
