/*
 * Removes a comment from the local comment store by its comment_id once the server reports the
 * delete succeeded; a false result leaves the store unchanged.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentDeleteObserver implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final ThemeComment comment;

    CommentDeleteObserver(ThemePresenter presenter, ThemeComment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            presenter.source.deleteComment(comment.comment_id);
        }
    }
}
