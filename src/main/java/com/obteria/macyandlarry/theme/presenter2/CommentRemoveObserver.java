package com.obteria.macyandlarry.theme.presenter2;

import c.bu;

import com.android.volley.VolleyError;

/**
 * Unlike the leave-status observer, a false result is reported through onError, with a new
 * VolleyError.
 */
class CommentRemoveObserver extends bu<Boolean> {
    final ThemePresenter presenter;

    CommentRemoveObserver(ThemePresenter presenter) {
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
    public void a(Boolean result) {
        presenter.view.onFinish();
        if(result)
            presenter.view.onDeleteSuccess();
        else
            presenter.view.onError(new VolleyError());
    }
}
