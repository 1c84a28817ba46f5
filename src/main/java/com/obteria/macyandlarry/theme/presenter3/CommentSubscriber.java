package com.obteria.macyandlarry.theme.presenter3;

import c.bu;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentSubscriber extends bu<ThemeComment> {
    final ThemePresenter presenter;

    CommentSubscriber(ThemePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void d_()  {
    }

    /**
     * onFinish comes first on both paths, so the progress state started by onStart2 always ends.
     */
    @Override
    public void a(Throwable throwable) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

    /**
     * Earlier steps have already appended and saved the comment.
     */
    @Override
    public void a(ThemeComment themeComment) {
        presenter.view.onFinish();
        presenter.view.showSuccess();
    }
}
