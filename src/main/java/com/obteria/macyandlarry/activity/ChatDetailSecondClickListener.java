/*
 * Holds the chat detail activity and, whichever view is clicked, calls its record permission
 * request.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ChatDetailSecondClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ChatDetailSecondClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.requestRecordPermission();
    }
}
