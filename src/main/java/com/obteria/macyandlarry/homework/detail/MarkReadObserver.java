/*
 * Main-thread end of the submit chain: it stops the progress state and reports success or failure
 * to the view.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.Subscriber;

import com.android.volley.VolleyError;

class MarkReadObserver extends Subscriber<Boolean> {

    final DetailPresenter presenter;

    MarkReadObserver(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Boolean bool) {
        presenter.view.onFinish();
        // A false save flag is reported to the view as an error with a fixed message, not as
        // success.
        if (bool) {
            presenter.view.onSubmitSuccess();
        } else {
            VolleyError error = new VolleyError("操作失败");
            presenter.view.onError(error);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }
}
