/*
 * Focuses the reply input before toggling the keyboard so the keyboard opens for that field.
 * Wrapping this in a Runnable lets a caller defer it.
 */
package com.obteria.macyandlarry.activity.notice;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

/**
 * Focuses the reply input and opens the keyboard.
 */
class ShowKeyboardRunnable implements Runnable {
    final NoticeHistoryActivity activity;

    ShowKeyboardRunnable(NoticeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.replyInput.requestFocus();
        KeyboardUtil.toggleSoftInput(activity.getActivityContext(), activity.replyInput);
    }
}
