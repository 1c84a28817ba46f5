package com.obteria.macyandlarry.theme.presenter3;

import c.bu;

class BooleanSubscriber extends bu<Boolean> {
    final ThemePresenter presenter;

    BooleanSubscriber(ThemePresenter presenter) {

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
     * The value is true when the page was empty and is passed unchanged as showContent's argument.
     */
    @Override
    public void a(Boolean emptyResult) {
        presenter.view.onFinish();
        presenter.view.showContent(emptyResult.booleanValue());
    }
}
