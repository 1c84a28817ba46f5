/*
 * On click, hides the soft keyboard and flips the chat detail activity's media panel between
 * visible and gone.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ToggleExtraPanelListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ToggleExtraPanelListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideSoftKeyboard();
        // Any state but VISIBLE, including INVISIBLE, counts as closed and opens the panel.
        if (this.activity.mediaLayout.getVisibility() == View.VISIBLE) {
            this.activity.mediaLayout.setVisibility(View.GONE);
        } else {
            this.activity.mediaLayout.setVisibility(View.VISIBLE);
        }
    }
}
