/*
 * Runnable posted by HeaderScrollListener that smoothly scrolls the activity's list by a fixed
 * offset with a duration of 500.
 */
package com.obteria.macyandlarry.activity.messages;

class ScrollRunnable implements Runnable {
    private final int offset;
    final HeaderScrollListener listener;

    ScrollRunnable(HeaderScrollListener listener, int offset) {
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public void run() {
        this.listener.activity.listView.smoothScrollBy(this.offset, 500);
    }
}
