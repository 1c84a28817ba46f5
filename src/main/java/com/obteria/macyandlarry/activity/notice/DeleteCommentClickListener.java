/*
 * The positive-button handler of the delete-comment dialog. It keeps the theme and comment chosen
 * when the dialog was built and gives the presenter both, so it acts on that pair even if the list
 * changes before the tap.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Confirms deleting a comment: the presenter deletes it on the server, then locally.
 */
class DeleteCommentClickListener implements DialogInterface.OnClickListener {
    private final MessageTheme theme;
    private final ThemeComment comment;
    final NoticeHistoryActivity activity;

    DeleteCommentClickListener(NoticeHistoryActivity activity, MessageTheme theme, ThemeComment comment) {
        this.activity = activity;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The delete request is started before the dialog is dismissed; the presenter gets the
        // theme as well as the comment.
        activity.presenter.deleteCommentFromTheme(theme, comment);
        dialogInterface.dismiss();
    }
}
