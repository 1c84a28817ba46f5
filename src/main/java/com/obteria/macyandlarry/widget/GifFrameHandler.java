package com.obteria.macyandlarry.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the GIF bytes read by GifLoadTask to the view on the main thread.
 */
class GifFrameHandler extends Handler {
    final GifView view;

    GifFrameHandler(GifView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof byte[]) {
            view.setResource((byte[]) msg.obj);
        }
    }
}
