/*
 * Final step of ThemePresenter.deleteThemeComment, run on the main thread: hides the loading
 * state, then reports the deletion or an error to the view.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.android.volley.VolleyError;

class DeleteCommentSubscriber extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    DeleteCommentSubscriber(ThemePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean success) {
        presenter.view.hideLoading();
        if (success) {
            presenter.view.onCommentDeleted();
        } else {
            // A false flag becomes an empty VolleyError, so the view takes one error path for both
            // kinds of failure.
            presenter.view.onError(new VolleyError());
        }
    }

    @Override
    public void onError(Throwable error) {
        presenter.view.hideLoading();
        presenter.view.onError(presenter.toVolleyError(error));
    }

    @Override
    public void onCompleted() {
    }
}
