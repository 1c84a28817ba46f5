/*
 * Smoothly scrolls the history list's inner ExpandableListView by a fixed distance over 500 ms;
 * getRefreshableView must return an ExpandableListView or the cast throws.
 */
package com.obteria.macyandlarry.activity.leave;

import android.widget.ExpandableListView;

class SmoothScrollRunnable implements Runnable {
    final ScrollPositionListener owner;
    private final int scrollDistance;

    SmoothScrollRunnable(ScrollPositionListener listener, int distance) {
        this.owner = listener;
        this.scrollDistance = distance;
    }

    @Override
    public void run() {
        ((ExpandableListView) owner.activity.listView.getRefreshableView()).smoothScrollBy(scrollDistance, 500);
    }
}
