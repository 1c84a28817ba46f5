/*
 * Deferred action that opens the text input once. If the panel-open flag is false, it focuses the
 * message box, shows the keyboard and sets the flag, so repeated posts do nothing.
 */
package com.obteria.macyandlarry.activity.homework;

class FocusRequestRunnable implements Runnable {
    final HWCircleActivity activity;
    FocusRequestRunnable(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.inputPanelOpen) {
            activity.messageEdit.requestFocus();
            activity.showKeyboard(activity.messageEdit);
            activity.inputPanelOpen = true;
        }
    }
}
