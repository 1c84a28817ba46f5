/*
 * The main-thread end of ThemePresenter.loadThemePage. It ends the view's progress, then either
 * passes the mapped flag to setHasMore or reports the error converted by toVolleyError.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Subscriber;

class HasDataObserver extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    HasDataObserver(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void onNext(Boolean hasData) {
        presenter.view.onFinish();
        presenter.view.setHasMore(hasData);
    }
}
