package com.obteria.macyandlarry.theme.presenter3;

import c.d.c_2;

import com.obteria.macyandlarry.entity.ThemeComment;

class DeleteCommentAction implements c_2<Boolean> {
    private final ThemeComment comment;
    final ThemePresenter presenter;

    DeleteCommentAction(ThemePresenter presenter, ThemeComment comment) {
        this.presenter = presenter;

        this.comment = comment;
    }


    /**
     * Runs after RemoveCommentAction. The local row is deleted only when the server reported
     * success.
     */
    @Override
    public void a(Boolean result) {
        if (result) {
            presenter.repository.clearThemeCache(comment.comment_id);
        }
    }
}
