/*
 * Ends the load-more flow of ThemePresenter.loadMoreThemes on the main thread. onNext and onError
 * both call onFinish first, then pass on either the converted error or the NonEmptyFilter flag,
 * which is true for an empty page.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

class BooleanSubscriber extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    BooleanSubscriber(ThemePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onCompleted()  {
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

    @Override
    public void onNext(Boolean emptyResult) {
        presenter.view.onFinish();
        presenter.view.showContent(emptyResult.booleanValue());
    }
}
