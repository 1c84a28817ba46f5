package com.obteria.macyandlarry.activity.messages;

import android.view.View;

import com.obteria.macyandlarry.widget.OnScrollChangedListener;

/**
 * Reacts to scroll deltas from the custom scroll widget, using offsets fixed at construction.
 */
public class HeaderScrollListener implements OnScrollChangedListener {
    final BJQActivity activity;
    private int footerOffset;
    private int headerOffset;

    HeaderScrollListener(BJQActivity activity, int headerOffset, int footerOffset) {
        this.activity = activity;
        this.footerOffset = footerOffset;
        this.headerOffset = headerOffset;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        // A large upward drag scrolls the list back by the header height; a large downward one hides the edit bar
        if (t < -200) {
            // Scroll distance is headerOffset plus the current title bar height minus l. For
            // example, 120 + 48 - 0 = 168 px.
            this.activity.listView.postDelayed(new ScrollRunnable(this, (this.headerOffset + this.activity.titleBar.getHeight()) - l), 0);
        } else if (t > 200 && this.activity.editBar != null && this.activity.editBar.getVisibility() == View.VISIBLE) {
            this.activity.editBar.setVisibility(View.GONE);
        }
    }
}
