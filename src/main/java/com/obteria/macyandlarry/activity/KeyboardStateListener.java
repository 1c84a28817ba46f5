/*
 * Reacts to keyboard state codes from the custom keyboard layout by hiding or showing that layout.
 * Whenever it shows the layout, it asks the activity to recompute its scroll height.
 */
package com.obteria.macyandlarry.activity;

class KeyboardStateListener
        implements
        com.obteria.macyandlarry.widget.KeyboardListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    private final com.obteria.macyandlarry.widget.KeyboardLayout layout;

    KeyboardStateListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity,
                          com.obteria.macyandlarry.widget.KeyboardLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @java.lang.Override
    public void onKeyboardStateChanged(int state) {
        // Only -3, -2 and -1 are handled. -3 hides the layout with INVISIBLE, which keeps its
        // space in the parent, and any other code leaves everything unchanged.
        switch (state) {
            case -3:

                layout.setVisibility(android.view.View.INVISIBLE);
                break;
            case -2:
                layout.setVisibility(android.view.View.VISIBLE);
                activity.updateScrollHeight();
                break;
            case -1:
                layout.setVisibility(android.view.View.VISIBLE);
                activity.updateScrollHeight();

                break;
        }
    }
}
