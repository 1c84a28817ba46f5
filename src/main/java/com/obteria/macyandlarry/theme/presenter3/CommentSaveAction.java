/*
 * Step in addCommentToTheme that stores the server's returned comment.
 * ThemeRepositoryImpl.removeCommentLocal forwards to CommentDao.saveComment, so the comment is
 * saved, not removed.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentSaveAction implements Action1<ThemeComment> {
    final ThemePresenter presenter;

    CommentSaveAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ThemeComment themeComment) {
        presenter.repository.removeCommentLocal(themeComment);
    }
}
