/*
 * Scrolls the comment list of the activity reached through the HeaderScrollListener by a fixed
 * pixel distance each time it runs.
 */
package com.obteria.macyandlarry.activity.homework;

class CommentScrollRunnable implements Runnable {
    private final int distance;
    final HeaderScrollListener holder;
    CommentScrollRunnable(HeaderScrollListener holder, int distance) {
        this.holder = holder;
        this.distance = distance;
    }

    @Override
    public void run() {
        // Scrolls by the given distance over 500 ms.
        holder.activity.commentListView.smoothScrollBy(distance, 500);
    }
}
