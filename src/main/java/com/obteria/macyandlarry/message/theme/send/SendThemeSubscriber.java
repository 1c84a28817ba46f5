/*
 * Shows the send result on the main thread. The view's progress always ends first. True then shows
 * success, false becomes a VolleyError with a fixed message, and a thrown error is converted by
 * the presenter before it reaches the view.
 */
package com.obteria.macyandlarry.message.theme.send;

import rx.Subscriber;

import com.android.volley.VolleyError;

class SendThemeSubscriber extends Subscriber<Boolean> {
    final SendPresenter presenter;

    SendThemeSubscriber(SendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        presenter.view.onFinish();
        if (aBoolean) {
            presenter.view.showSendSuccess();
        } else {
            presenter.view.onError(new VolleyError("操作失败"));
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void onCompleted() {

    }
}
