/*
 * Forwards a click to the MessageAdapter's listener as onImageClick with the clicked view; nothing
 * happens while the listener is null.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class MessageActionClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MessageActionClickListener(final MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onImageClick(v);
        }
    }
}
