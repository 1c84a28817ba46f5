package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Adds the server-returned comment to the theme's in-memory list, with the display names of the
 * comment the user sent; theme.commentList must be non-null.
 */
class CommentAppender implements rx.functions.Action1<ThemeComment> {
    final ThemePresenter presenter;
    private final ThemeComment sourceComment;
    private final MessageTheme theme;

    CommentAppender(ThemePresenter presenter, ThemeComment sourceComment, MessageTheme theme) {
        this.presenter = presenter;
        this.sourceComment = sourceComment;
        this.theme = theme;
    }

    @Override
    public void call(ThemeComment comment) {
        comment.true_name = sourceComment.true_name;
        comment.reply_true_name = sourceComment.reply_true_name;
        theme.commentList.add(comment);
    }
}
