/*
 * Dialog button handler that asks the circle activity's presenter to delete one comment from its
 * theme and then closes the dialog. It does the same for any button it is attached to, since which
 * is never read.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * 删除评论确认框按钮
 */
class DeleteCommentListener implements DialogInterface.OnClickListener {
    final HWCircleActivity activity;
    private final MessageTheme theme;
    private final ThemeComment comment;

    DeleteCommentListener(HWCircleActivity activity, MessageTheme theme, ThemeComment comment) {
        this.activity = activity;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.presenter.deleteThemeComment(theme, comment);
        dialogInterface.dismiss();
    }
}
