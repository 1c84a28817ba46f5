/*
 * Menu action bound to one message and to the dialog that offered it: the text comes from the
 * activity's extractText, goes into the activity's clipboardManager, and only after that is the
 * dialog closed.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.view.View;

import com.obteria.macyandlarry.entity.Message;

/**
 * Copies the message text to the clipboard, then dismisses the menu dialog.
 */
class CopyMessageClickListener implements View.OnClickListener {
    final HomeWorkActivity activity;

    private final Message message;
    private final Dialog dialog;

    CopyMessageClickListener(HomeWorkActivity homeWorkActivity, Message message, Dialog dialog) {
        this.activity = homeWorkActivity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.clipboardManager.setText(activity.extractText(message));
        this.dialog.dismiss();
    }
}
