/*
 * Forwards a click to the MessageAdapter's listener as onAudioClick with the clicked view; a null
 * listener makes the click do nothing.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class MessageContentClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MessageContentClickListener(final MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAudioClick(v);
        }
    }
}
