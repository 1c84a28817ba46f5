/*
 * Forwards clicks from a notice's image grid to the owning NoticeHistoryAdapter's listener. The
 * listener is read at click time, and clicks are ignored while it is null.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;

class NoticeInternalClickListener
        implements
        OnInternalClickListener
{
    final NoticeHistoryAdapter owner;

    NoticeInternalClickListener(NoticeHistoryAdapter owner)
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
