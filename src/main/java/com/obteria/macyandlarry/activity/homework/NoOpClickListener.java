/*
 * Dialog button listener whose onClick does nothing; AttachmentActionListener passes it as the "否"
 * answer of the sign confirmation, so that choice changes nothing.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final AttachmentActionListener activity;

    NoOpClickListener(AttachmentActionListener attachmentActionListener) {
        this.activity = attachmentActionListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
