/*
 * Forwards a tap on a notice comment to the adapter's listener with the row view and positions
 * captured at bind time.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class NoticeCommentClickListener
        implements
        View.OnClickListener
{
    final NoticeHistoryAdapter owner;
    private final View         view;
    private final int          groupPosition;
    private final int          childPosition;

    NoticeCommentClickListener(NoticeHistoryAdapter owner, View convertView, int groupPosition, int childPosition)
    {
        this.owner = owner;
        this.view = convertView;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v)
    {
        // Read at tap time, so a listener set after binding still applies; with none, the tap is
        // ignored.
        if (owner.listener != null)
        {
            owner.listener.onCommentClick(view, groupPosition, childPosition);
        }
    }
}
