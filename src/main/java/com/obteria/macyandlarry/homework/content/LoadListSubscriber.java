package com.obteria.macyandlarry.homework.content;

import c.bu;

class LoadListSubscriber extends bu<Boolean> {
     final HwContentPresenter presenter;

    LoadListSubscriber(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d_() {

    }

    /**
     * onFinish runs before the result on both paths, which closes the loading state opened by
     * onStart2.
     */
    @Override
    public void a(Boolean hasEqual) {
        presenter.view.onFinish();
        presenter.view.showResult(hasEqual);
    }

    @Override
    public void a(Throwable e) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }
}
