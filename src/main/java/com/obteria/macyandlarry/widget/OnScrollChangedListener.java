package com.obteria.macyandlarry.widget;

/**
 * Told by ResizeLinerLayout when its height changes (the soft keyboard opening or closing):
 * l is the new height, t the change (negative when the layout shrank).
 */
public interface OnScrollChangedListener {

    void onScrollChanged(int l, int t);
}
