/*
 * Click handler that keeps its chat detail activity and, on every click, asks that activity to
 * request record permission.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ChatDetailFirstClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ChatDetailFirstClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.requestRecordPermission();
    }
}
