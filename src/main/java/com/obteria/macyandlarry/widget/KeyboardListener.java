package com.obteria.macyandlarry.widget;

/**
 * Told by KeyboardLayout when the soft keyboard state changes: -1 on the first layout, -2 when
 * the keyboard has gone, -3 when it is up.
 */
public interface KeyboardListener {

    void onKeyboardStateChanged(int state);
}
