package com.obteria.macyandlarry.activity.homework;

import android.widget.ImageButton;

/**
 * 附件上传线程
 */
class HWUploadThread extends Thread {
    private final String content;
    final HWSendActivity activity;
    private final ImageButton button;

    HWUploadThread(HWSendActivity activity, ImageButton imgButton, String localUrl) {
        super();
        this.activity = activity;
        button = imgButton;
        content = localUrl;
    }

    @Override
    public void run() {
        try {
            activity.uploadAttach(this.button, this.content);
            // Reached only when uploadAttach returns without throwing.
            activity.onUploadSuccess(this.button);
        } catch (Exception e) {
            // Any exception from the upload or from the success callback leads to onUploadFailed.
            e.printStackTrace();
            activity.onUploadFailed(this.button);
        }
    }
}
