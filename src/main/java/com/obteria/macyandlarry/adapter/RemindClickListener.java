/*
 * Click handler for the remind button that passes its notice theme to the owner's onRemindClick.
 * The owner's listener is read at click time, and clicks are ignored while it is null.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;

class RemindClickListener
        implements
        View.OnClickListener
{
    final NoticeHistoryAdapter owner;
    private final MessageTheme theme;

    RemindClickListener(NoticeHistoryAdapter owner, MessageTheme messageTheme)
    {
        this.owner = owner;
        this.theme = messageTheme;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.listener != null)
        {
            owner.listener.onRemindClick(theme);
        }
    }
}
