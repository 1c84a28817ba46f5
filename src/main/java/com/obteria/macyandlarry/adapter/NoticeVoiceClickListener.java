/*
 * Relays a click on an attachment inside a notice row to the adapter's onAttachmentClick, passing
 * every argument through unchanged; with no listener set, nothing happens.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;

class NoticeVoiceClickListener
        implements
        OnInternalClickListener
{
    final NoticeHistoryAdapter owner;

    NoticeVoiceClickListener(NoticeHistoryAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void OnInternalClick(View parentV, View v, Integer position,
            Object values)
    {
        if (owner.listener != null)
        {
            owner.listener.onAttachmentClick(parentV, v, position, values);
        }
    }
}
