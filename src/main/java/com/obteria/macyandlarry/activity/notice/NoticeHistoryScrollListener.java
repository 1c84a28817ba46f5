/*
 * A scroll watcher for NoticeHistoryActivity: when y falls below -200, it posts a ScrollByRunnable
 * that smoothly scrolls the history list.
 */
package com.obteria.macyandlarry.activity.notice;

import com.obteria.macyandlarry.widget.OnScrollChangedListener;

public class NoticeHistoryScrollListener implements OnScrollChangedListener {
    final NoticeHistoryActivity activity;
    
    private int headerOffset;

    NoticeHistoryScrollListener(NoticeHistoryActivity activity, int headerOffset) {
        this.activity = activity;
        this.headerOffset = headerOffset;
    }

    @Override
    public void onScrollChanged(int x, int y) {
        if (y < -200) {
            //滚动列表
            int diff = activity.headerLayout.getHeight() + headerOffset - x;
            // For example, a 300-pixel header, an offset of 40 and an x of 100 give a scroll of
            // 240; a zero delay still runs the scroll after this callback returns.
            activity.listView.postDelayed(new ScrollByRunnable(this, diff), 0);
        }
    }
}
