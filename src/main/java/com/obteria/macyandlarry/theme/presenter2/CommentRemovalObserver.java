/*
 * Drops a comment from the in-memory theme through MessageTheme.removeComment when the server
 * confirms the delete. In ThemePresenter.removeComment this runs just before CommentDeleteObserver
 * clears the stored copy.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentRemovalObserver implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme theme;
    private final ThemeComment comment;

    CommentRemovalObserver(ThemePresenter presenter, MessageTheme theme, ThemeComment comment) {
        this.presenter = presenter;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            theme.removeComment(comment);
        }
    }
}
