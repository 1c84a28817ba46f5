/*
 * Confirm handler for the delete-comment dialog. It asks the activity's current presenter to
 * remove the comment captured when the dialog was built, then dismisses the dialog.
 */
package com.obteria.macyandlarry.activity.leave;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * 删除评论
 */
class LeaveDeleteCommentListener implements DialogInterface.OnClickListener {
    private final MessageTheme theme;
    private final ThemeComment comment;
    final LeaveHistoryActivity activity;

    LeaveDeleteCommentListener(LeaveHistoryActivity activity, MessageTheme theme, ThemeComment comment) {
        this.activity = activity;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reads activity.presenter at click time, and loadThemes may have replaced it since the
        // dialog opened.
        this.activity.presenter.removeComment(this.theme, this.comment);
        dialogInterface.dismiss();
    }
}
