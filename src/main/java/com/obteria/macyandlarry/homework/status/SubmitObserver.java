/*
 * Main-thread end of the page load: it stops the progress state and passes the null-page flag to
 * showResult.
 */
package com.obteria.macyandlarry.homework.status;

import rx.Subscriber;

class SubmitObserver extends Subscriber<Boolean> {

    final HwStatusPresenter presenter;

    SubmitObserver(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean bool) {
        presenter.view.onFinish();
        presenter.view.showResult(bool);
    }

    @Override
    public void onError(Throwable throwable) {
        // Load errors are converted with toVolleyError and shown to the user.
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

    @Override
    public void onCompleted() {

    }
}
