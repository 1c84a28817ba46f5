package com.obteria.macyandlarry.homework.status;

import c.bu;

class SubmitObserver extends bu<Boolean> {

    final HwStatusPresenter presenter;

    SubmitObserver(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean bool) {
        presenter.view.onFinish();
        presenter.view.showResult(bool);
    }

    @Override
    public void a(Throwable throwable) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

    @Override
    public void d_() {

    }
}
