package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Adds the server-returned comment to the theme's in-memory list; theme.commentList must be
 * non-null.
 */
class CommentAppender implements c.d.c_2<ThemeComment> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    CommentAppender(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;
        this.theme = theme;
    }

    @Override
    public void a(ThemeComment comment) {
        theme.commentList.add(comment);
    }
}
