/*
 * Dismiss listener whose onDismiss does nothing; AttachmentActionListener gives it to the sign
 * confirmation dialog, so dismissing that dialog has no further effect.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.DialogInterface;

class NoOpDismissListener implements DialogInterface.OnDismissListener {
    final AttachmentActionListener activity;

    NoOpDismissListener(AttachmentActionListener attachmentActionListener) {
        this.activity = attachmentActionListener;
    }

    public void onDismiss(DialogInterface dialogInterface) {
    }
}
