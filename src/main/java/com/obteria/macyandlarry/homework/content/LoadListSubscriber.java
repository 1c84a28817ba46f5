/*
 * Main-thread end of the content load: clears the progress state on both outcomes, then shows
 * either the result flag or the converted error.
 */
package com.obteria.macyandlarry.homework.content;

import rx.Subscriber;

class LoadListSubscriber extends Subscriber<Boolean> {
     final HwContentPresenter presenter;

    LoadListSubscriber(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Boolean hasEqual) {
        presenter.view.onFinish();
        // The flag is true only when the loaded page was null, as computed by HasNoContentFunc.
        presenter.view.showResult(hasEqual);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }
}
