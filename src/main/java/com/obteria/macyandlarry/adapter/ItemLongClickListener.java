package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.widget.LinkMovementHelper;

/**
 * Long click on a notice's text or media; the row's Message is the view tag R.id.gv_media.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final MessageListAdapter owner;

    ItemLongClickListener(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.listener != null) {
            if (v instanceof TextView) {
                ((TextView) v).setMovementMethod(LinkMovementHelper.getInstance());
            }
            owner.listener.onMediaLongClick(v);
        }
        return false;
    }
}
