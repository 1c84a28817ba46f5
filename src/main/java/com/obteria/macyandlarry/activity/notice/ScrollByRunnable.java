/*
 * Posted by NoticeHistoryScrollListener to smoothly scroll the history list's inner
 * ExpandableListView by a fixed distance over 500 milliseconds.
 */
package com.obteria.macyandlarry.activity.notice;

import android.widget.ExpandableListView;

class ScrollByRunnable implements Runnable {
    final NoticeHistoryScrollListener scrollListener;
    
    private final int scrollDistance;

    ScrollByRunnable(NoticeHistoryScrollListener scrollListener, int scrollDistance) {
        this.scrollListener = scrollListener;
        this.scrollDistance = scrollDistance;
    }

    /**
     * getRefreshableView is cast to ExpandableListView, so the list wrapped by the activity's
     * listView must be of that type.
     */
    @Override
    public void run() {
        ((ExpandableListView) scrollListener.activity.listView.getRefreshableView()).smoothScrollBy(
                scrollDistance, 500); //要缩减的高度
    }
}
