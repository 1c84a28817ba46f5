/*
 * Acts only when a finger-driven scroll starts. It hides the keyboard and, if present, the photo
 * panel; flings, idle states and onScroll do nothing.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling the messages by hand closes the keyboard and the photo panel.
 */
class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatDetailActivity activity;

    ChatScrollListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideSoftKeyboard();
            // The chat may have no photo panel, hence the null check.
            if (activity.mediaLayout != null) {
                activity.mediaLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
