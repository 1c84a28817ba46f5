package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Adds the server-returned comment to the theme's in-memory list; theme.commentList must be
 * non-null.
 */
class CommentAppender implements rx.functions.Action1<ThemeComment> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    CommentAppender(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;
        this.theme = theme;
    }

    @Override
    public void call(ThemeComment comment) {
        theme.commentList.add(comment);
    }
}
