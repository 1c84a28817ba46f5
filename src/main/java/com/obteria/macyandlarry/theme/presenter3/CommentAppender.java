/*
 * Step in addCommentToTheme that runs on the io thread once the server returns the saved comment.
 * The returned comment takes true_name and reply_true_name from the comment that was sent,
 * overwriting its own values, and is appended to the theme's in-memory commentList.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentAppender implements Action1<ThemeComment> {
    final ThemePresenter presenter;
    private final ThemeComment sourceComment;
    private final MessageTheme theme;

    CommentAppender(ThemePresenter presenter, ThemeComment sourceComment, MessageTheme theme) {
        this.presenter = presenter;
        this.sourceComment = sourceComment;
        this.theme = theme;
    }

    @Override
    public void call(ThemeComment themeComment) {
        themeComment.true_name = this.sourceComment.true_name;
        themeComment.reply_true_name = this.sourceComment.reply_true_name;
        theme.commentList.add(themeComment);
    }
}
