package com.obteria.macyandlarry.adapter;

import android.view.View;

/**
 * Click on a notice's action view; passed on to the screen as an image click.
 */
class ActionClickListener implements View.OnClickListener {
    final MessageListAdapter owner;

    ActionClickListener(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onImageClick(v);
        }
    }
}
