package com.obteria.macyandlarry.theme.presenter3;

import c.d.c_2;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentSaveAction implements c_2<ThemeComment> {
    final ThemePresenter presenter;

    CommentSaveAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Persists the server's comment after CommentAppender has copied the display names into it.
     */
    @Override
    public void a(ThemeComment themeComment) {
        presenter.repository.removeCommentLocal(themeComment);
    }
}
