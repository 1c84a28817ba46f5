package com.obteria.macyandlarry.adapter.callback;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;

/**
 * Row actions of the leave list (ThemeAdapter).
 */
public interface LeaveItemActionListener {
    /**
     * Teacher's reply to the leave request itself.
     */
    void onReplyClick(View view, int groupPosition, MessageTheme theme);

    /**
     * A tap on the comment at childPosition under the group.
     */
    void onCommentClick(View view, int groupPosition, int childPosition);

    void onAttachClick(View parentView, View view, Integer position, Object attach);

    void onAcceptClick(MessageTheme theme);

    void onRefuseClick(MessageTheme theme);

    /**
     * Parent reports the child back from leave.
     */
    void onReleaseClick(MessageTheme theme);

    boolean onChildLongClick(View parentView, int groupPosition, int childPosition);
}
