/*
 * The main-thread end of ThemePresenter.removeComment; it ends the view's progress in every case.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Subscriber;

import com.android.volley.VolleyError;

class CommentRemoveObserver extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    CommentRemoveObserver(ThemePresenter presenter) {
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
    public void onNext(Boolean result) {
        presenter.view.onFinish();
        // A false server result becomes an empty VolleyError, so the view shows an error rather
        // than nothing; the earlier doOnNext steps left the local copies untouched.
        if(result)
            presenter.view.onDeleteSuccess();
        else
            presenter.view.onError(new VolleyError());
    }
}
