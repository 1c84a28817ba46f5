package com.obteria.macyandlarry.adapter;

import android.view.View;

/**
 * Forwards every click to onAudioClick, whatever view was clicked.
 */
class ItemClickListener2
        implements
        android.view.View.OnClickListener
{
    final MessageListAdapter owner;

    ItemClickListener2(MessageListAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.listener != null)
        {
            owner.listener.onAudioClick(v);
        }
    }
}
