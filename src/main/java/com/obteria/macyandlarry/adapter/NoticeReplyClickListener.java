/*
 * Forwards a tap on a notice's reply button to the adapter's listener with the row view, group
 * position and theme captured at bind time.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;

class NoticeReplyClickListener
        implements
        View.OnClickListener
{
    final NoticeHistoryAdapter owner;
    private final View         view;
    private final int          position;
    private final MessageTheme theme;

    NoticeReplyClickListener(NoticeHistoryAdapter owner, View view, int position, MessageTheme theme)
    {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.theme = theme;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.listener != null)
        {
            // Reports the stored row view, not the tapped view v.
            owner.listener.onReplyClick(view, position, theme);
        }
    }
}
