/*
 * Click handler that ignores which view was tapped and calls the chat detail activity's photo
 * permission request.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ChatDetailThirdClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ChatDetailThirdClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.requestPhotoPermission();
    }
}
