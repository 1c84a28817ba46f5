package com.obteria.macyandlarry.theme.presenter2;

import c.bu;

/**
 * Calls onFinish first, then passes the mapped flag to setHasMore. Errors also call onFinish
 * before onError.
 */
class HasDataObserver extends bu<Boolean> {
    final ThemePresenter presenter;

    HasDataObserver(ThemePresenter presenter) {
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
    public void a(Boolean hasData) {
        presenter.view.onFinish();
        presenter.view.setHasMore(hasData);
    }
}
