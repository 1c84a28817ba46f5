/*
 * Final subscriber of deleteCommentFromTheme on the main thread. A true result calls showEmpty. A
 * false result is reported with a new empty VolleyError, so the view takes the same onError path
 * as a failed request.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

import com.android.volley.VolleyError;

class DeleteSubscriber extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    DeleteSubscriber(ThemePresenter presenter) {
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
            presenter.view.showEmpty();
        } else {
            presenter.view.onError(new VolleyError());
        }
    }
}
