package com.obteria.macyandlarry.activity.homework;

import android.content.DialogInterface;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Message;

class ConfirmDoneClickListener implements DialogInterface.OnClickListener {
    final AttachmentActionListener activity;


    private final TextView view;

    ConfirmDoneClickListener(AttachmentActionListener attachmentActionListener, TextView textView) {
        this.activity = attachmentActionListener;
        this.view = textView;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The view's plain getTag() must hold a Message; it is passed together with the view to
        // signMessage.
        this.activity.activity.signMessage((Message) this.view.getTag(), this.view);
    }
}
