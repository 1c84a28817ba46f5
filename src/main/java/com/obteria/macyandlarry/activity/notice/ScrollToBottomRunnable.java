/*
 * Scrolls the activity's scroll view down smoothly by the message field's height, read when run
 * executes.
 */
package com.obteria.macyandlarry.activity.notice;

class ScrollToBottomRunnable implements Runnable {
    final KeyboardLayoutListener listener;

    ScrollToBottomRunnable(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int outLocation = this.listener.activity.editMessage.getHeight();
        this.listener.activity.scrollView.smoothScrollBy(0, outLocation);
    }
}
