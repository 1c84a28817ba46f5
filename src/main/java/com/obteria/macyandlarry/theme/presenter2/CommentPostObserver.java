package com.obteria.macyandlarry.theme.presenter2;

import c.bu;

import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Ends a comment post. Both outcomes call onFinish before the result callback, and completion does
 * nothing.
 */
class CommentPostObserver extends bu<ThemeComment> {
    final ThemePresenter presenter;

    CommentPostObserver(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d_() {

    }

    @Override
    public void a(Throwable e) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void a(ThemeComment comment) {
        presenter.view.onFinish();
        presenter.view.onCommentSuccess();
    }
}
