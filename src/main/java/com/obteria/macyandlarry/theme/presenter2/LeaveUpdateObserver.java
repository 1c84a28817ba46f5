package com.obteria.macyandlarry.theme.presenter2;

import c.bu;

/**
 * onFinish runs on every outcome. onLeaveSuccess runs only for true, and false gets no further
 * callback.
 */
class LeaveUpdateObserver extends bu<Boolean> {
    final ThemePresenter presenter;

    LeaveUpdateObserver(ThemePresenter presenter) {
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
            presenter.view.onLeaveSuccess();
    }
}
