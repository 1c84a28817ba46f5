package com.obteria.macyandlarry.theme.presenter3;

import c.bu;

import com.android.volley.VolleyError;

class DeleteSubscriber extends bu<Boolean> {
    final ThemePresenter presenter;

    DeleteSubscriber(ThemePresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void d_()  {
    }

    @Override
    public void a(Throwable throwable) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

    /**
     * A false success flag is reported as an empty VolleyError, so the view has one failure path
     * for both cases.
     */
    @Override
    public void a(Boolean result) {
        presenter.view.onFinish();
        if (result) {
            presenter.view.showEmpty();
        } else {
            presenter.view.onError(new VolleyError());
        }
    }
}
