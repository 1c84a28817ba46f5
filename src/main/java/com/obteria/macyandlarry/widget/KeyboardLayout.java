package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that watches how much of the window the soft keyboard covers and reports it to
 * its KeyboardListener: -1 on the first layout, then -3 when the keyboard comes up and -2 when it
 * goes. It keeps watching while INVISIBLE, since it is still laid out then.
 */
public class KeyboardLayout extends LinearLayout {
    private static final int KEYBOARD_STATE_INIT = -1;
    private static final int KEYBOARD_STATE_HIDE = -2;
    private static final int KEYBOARD_STATE_SHOW = -3;

    private KeyboardListener listener;
    private boolean initialized;
    private boolean keyboardShown;
    private final Rect visibleFrame = new Rect();

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The keyboard counts as up when it hides more than a quarter of the window.
        View root = getRootView();
        getWindowVisibleDisplayFrame(visibleFrame);
        int covered = root.getHeight() - visibleFrame.bottom;
        boolean shown = covered > root.getHeight() / 4;
        if (!initialized) {
            initialized = true;
            keyboardShown = shown;
            notifyState(KEYBOARD_STATE_INIT);
        } else if (shown != keyboardShown) {
            keyboardShown = shown;
            notifyState(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onKeyboardStateChanged(state);
        }
    }
}
