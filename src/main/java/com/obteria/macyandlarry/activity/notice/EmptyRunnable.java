/*
 * Runnable whose run method does nothing; it only keeps the EditFocusListener that created it.
 */
package com.obteria.macyandlarry.activity.notice;

class EmptyRunnable implements Runnable {
    final EditFocusListener parent;

    EmptyRunnable(EditFocusListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
    }
}
