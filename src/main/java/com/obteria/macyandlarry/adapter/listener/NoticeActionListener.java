package com.obteria.macyandlarry.adapter.listener;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;

/**
 * Row actions of NoticeHistoryAdapter: remind, reply, tap on a comment, an attachment, and
 * read/join.
 */
public interface NoticeActionListener {

    void onRemindClick(MessageTheme theme);

    void onReplyClick(View view, int groupPosition, MessageTheme theme);

    void onCommentClick(View view, int groupPosition, int childPosition);

    void onAttachmentClick(View parent, View view, Integer position, Object values);

    void onReadClick(MessageTheme theme);
}
