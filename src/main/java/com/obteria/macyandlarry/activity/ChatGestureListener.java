package com.obteria.macyandlarry.activity;

import android.view.GestureDetector;

/**
 * Gestures on the chat; the detector that takes it is not attached to any view, so it handles
 * nothing beyond the defaults.
 */
class ChatGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChatDetailActivity activity;

    ChatGestureListener(ChatDetailActivity activity) {
        this.activity = activity;
    }
}
