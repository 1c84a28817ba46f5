/*
 * Forwards a click on the receipt action to the listener's onSignClick. bindView stores the
 * Message as that view's plain tag so the listener can read it.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class MessageSignedClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MessageSignedClickListener(final MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onSignClick(v);
        }
    }
}
