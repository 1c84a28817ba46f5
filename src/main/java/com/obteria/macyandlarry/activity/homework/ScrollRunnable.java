/*
 * Posted by KeyboardLayoutListener with a 50 ms delay, it scrolls HWSubmitActivity's parent
 * ScrollView down by the edit box height captured when it was posted.
 */
package com.obteria.macyandlarry.activity.homework;

class ScrollRunnable implements Runnable {
    final KeyboardLayoutListener listener;

    private final int scrollDistance;

    ScrollRunnable(KeyboardLayoutListener keyboardLayoutListener, int i) {
        this.listener = keyboardLayoutListener;
        this.scrollDistance = i;
    }

    public void run() {
        this.listener.activity.parentScrollView.smoothScrollBy(0, this.scrollDistance);
    }
}
