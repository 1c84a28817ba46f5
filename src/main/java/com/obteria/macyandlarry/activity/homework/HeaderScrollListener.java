/*
 * Scroll callback for the comment screen. When the scroll delta drops below -200 it posts a scroll
 * of the comment list. When the delta exceeds 200 it hides the bottom input bar, unless the input
 * panel is open or the bar does not exist.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.widget.OnScrollChangedListener;

public class HeaderScrollListener implements OnScrollChangedListener {
    private int offset;
    final HWCircleActivity activity;
    HeaderScrollListener(HWCircleActivity activity,int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onScrollChanged(int yd, int dy) {
        if (dy < -200) {
            // Header height plus the stored offset minus the current position; with a header 300
            // tall, an offset of 50 and yd 120, the distance is 230.
            int distance = activity.headerLayout.getHeight() + offset - yd;
            // A delay of 0 still queues the scroll to run on a later pass of the UI loop instead
            // of inside this callback.
            activity.commentListView.postDelayed(new CommentScrollRunnable(this,distance), 0);
        } else if (dy > 200) {
            if (!activity.inputPanelOpen) {
                if(activity.bottomInputLayout == null){
                    return;
                }
                if (activity.bottomInputLayout.getVisibility() == View.VISIBLE) {
                    activity.bottomInputLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
