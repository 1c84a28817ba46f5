/*
 * Click listener that hands the clicked view to the owning MessageListAdapter's listener and does
 * nothing while that listener is null.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

/**
 * Forwards every click to onAudioClick, whatever view was clicked.
 */
class MessageAudioClickListener
        implements
        android.view.View.OnClickListener
{
    final MessageListAdapter owner;

    MessageAudioClickListener(MessageListAdapter owner)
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
