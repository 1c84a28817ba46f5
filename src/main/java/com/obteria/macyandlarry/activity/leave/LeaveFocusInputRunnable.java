/*
 * Focuses the comment input, then toggles the soft keyboard for it; openCommentBox posts this 200
 * ms after showing the box.
 */
package com.obteria.macyandlarry.activity.leave;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

/**
 * 输入框获取焦点
 */
class LeaveFocusInputRunnable implements Runnable {
    final LeaveHistoryActivity activity;

    LeaveFocusInputRunnable(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentInput.requestFocus();
        KeyboardUtil.toggleSoftInput(activity.getActivityContext(), activity.commentInput);
    }
}
