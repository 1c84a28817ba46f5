/*
 * Final subscriber of markThemeRead on the main thread. onFinish comes first, then onActionDone
 * only for a true result. A false result ends silently, while errors go to onError.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

class ThemeSubscriber extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    ThemeSubscriber(ThemePresenter presenter) {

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
    public void onNext(Boolean result) {
        presenter.view.onFinish();
        if (result) {
            presenter.view.onActionDone();
        }
    }
}
