package com.obteria.macyandlarry.widget;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads a GIF from a local path or an http url off the main thread and posts its bytes to the
 * view's handler.
 */
class GifLoadTask implements Runnable {
    final GifView view;
    private final String path;

    GifLoadTask(GifView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        InputStream in = null;
        try {
            in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
            byte[] bytes = GifView.readStream(in);
            if (bytes != null) {
                view.handler.obtainMessage(0, bytes).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
