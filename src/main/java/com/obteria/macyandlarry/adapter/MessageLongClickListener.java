/*
 * Handles long presses on message text, grid and receipt views by forwarding the view to the
 * listener's onItemLongClick, which finds the message in the view's R.id.gv_media tag. Text views
 * first get LinkMovementHelper as their movement method.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.widget.LinkMovementHelper;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;

    MessageLongClickListener(final MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.listener != null) {
            if (v instanceof TextView) {
                ((TextView) v).setMovementMethod(LinkMovementHelper.getInstance());
            }
            this.adapter.listener.onItemLongClick(v);
        }
        // Returning false leaves the long press unconsumed, so the view's other long-press
        // handling can still run.
        return false;
    }
}
