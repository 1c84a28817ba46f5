package com.obteria.macyandlarry.widget;

/**
 * Told which letter of the side bar the finger is on, and its index in the bar.
 */
public interface SideBarListener {
    void onTouchingLetterChanged(String s, int position);
}
