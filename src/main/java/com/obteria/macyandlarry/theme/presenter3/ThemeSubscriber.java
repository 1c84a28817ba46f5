package com.obteria.macyandlarry.theme.presenter3;

import c.bu;

class ThemeSubscriber extends bu<Boolean> {
    final ThemePresenter presenter;

    ThemeSubscriber(ThemePresenter presenter) {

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
     * onActionDone fires only on success. A false flag ends loading without any message.
     */
    @Override
    public void a(Boolean result) {
        presenter.view.onFinish();
        if (result) {
            presenter.view.onActionDone();
        }
    }
}
