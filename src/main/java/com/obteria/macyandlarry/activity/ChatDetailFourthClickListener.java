/*
 * Click handler bound to a chat detail activity that forwards each click to the activity's photo
 * permission request, ignoring the clicked view.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ChatDetailFourthClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ChatDetailFourthClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.requestPhotoPermission();
    }
}
