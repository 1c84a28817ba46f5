package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports changes of its height, so a screen with adjustResize learns when
 * the soft keyboard opens (the height drops) or closes (it grows back).
 */
public class ResizeLinerLayout extends LinearLayout {

    private OnScrollChangedListener resizeListener;

    public ResizeLinerLayout(Context context) {
        super(context);
    }

    public ResizeLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnScrollChangedListener listener) {
        this.resizeListener = listener;
    }

    /**
     * The first layout (old height 0) is not a resize and is not reported.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null && oldh != 0 && h != oldh) {
            resizeListener.onScrollChanged(h, h - oldh);
        }
    }
}
