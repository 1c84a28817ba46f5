/*
 * Draws the entries of LETTERS from top to bottom in equal horizontal bands and maps each touch's
 * height to one band. It reports a band to the listener only when the finger enters a band other
 * than the last one reported. The chosen band is drawn blue until the finger lifts or the gesture
 * is cancelled.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z bar beside the contact tree: "↑" (back to the open class), "#" (past it), then A to Z.
 * Touching or sliding over it reports each letter once.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"↑", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private SideBarListener listener;
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(SideBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division gives each of the 28 entries an equal band, e.g. a 560 px bar gives 20
        // px per letter; any remainder pixels stay empty at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            // Text at 80% of the band height leaves a small gap between neighbouring letters.
            paint.setTextSize(singleHeight * 0.8f);
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The y passed to drawText is the baseline, so putting it at the bottom of band i
            // keeps letter i inside its band.
            float y = singleHeight * (i + 1);
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch height as a fraction of the bar picks the band, e.g. y 290 on a 560 px bar
        // gives 290/560*28 = 14.5, truncated to 14, which is "M". A touch just above the top
        // truncates toward zero and still gives index 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice lets the next touch report its letter even when it is the
                // same one as before.
                choose = -1;
                invalidate();
                break;
            default:
                // Sliding within one band reports nothing more, and indexes past the bottom edge
                // are dropped.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index], index);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including the moves, on this view.
        return true;
    }
}
