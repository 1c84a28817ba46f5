/*
 * Scrolls the history list by a computed distance when a scroll change reports a jump of more than
 * 200 in the negative direction.
 */
package com.obteria.macyandlarry.activity.leave;

import com.obteria.macyandlarry.widget.OnScrollChangedListener;

public class ScrollPositionListener implements OnScrollChangedListener {
    final LeaveHistoryActivity activity;
    private int headerOffset;

    ScrollPositionListener(LeaveHistoryActivity activity, int offset) {
        this.activity = activity;
        this.headerOffset = offset;
    }

    @Override
    public void onScrollChanged(int yOffset, int scrollAmount) {
        if (scrollAmount < -200) {
            // Example: header height 300, headerOffset 50 and yOffset 120 give 230, posted with
            // zero delay so it runs on a later pass of the message queue.
            int scrollOffset = activity.headerLayout.getHeight() + headerOffset - yOffset;
            activity.listView.postDelayed(new SmoothScrollRunnable(this, scrollOffset), 0L);
        }
    }
}
