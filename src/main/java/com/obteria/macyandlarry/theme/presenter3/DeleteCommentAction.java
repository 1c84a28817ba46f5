/*
 * Step in deleteCommentFromTheme that, on a true server result, deletes the comment's local row by
 * comment_id through clearThemeCache, which calls CommentDao.deleteById. On false the row is kept.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.ThemeComment;

class DeleteCommentAction implements Action1<Boolean> {
    private final ThemeComment comment;
    final ThemePresenter presenter;

    DeleteCommentAction(ThemePresenter presenter, ThemeComment comment) {
        this.presenter = presenter;

        this.comment = comment;
    }


    @Override
    public void call(Boolean result) {
        if (result) {
            presenter.repository.clearThemeCache(comment.comment_id);
        }
    }
}
