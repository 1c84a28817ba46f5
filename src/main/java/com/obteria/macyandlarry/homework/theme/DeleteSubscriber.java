/*
 * Main-thread end of publishing: clears the progress state, then shows delete success for a true
 * flag or an error otherwise.
 */
package com.obteria.macyandlarry.homework.theme;

import com.android.volley.VolleyError;

class DeleteSubscriber extends rx.Subscriber<Boolean> {
     final MessageThemePresenter presenter;

    DeleteSubscriber(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean hasDelete) {
        presenter.view.onFinish();
        // A false flag is reported as an empty VolleyError, so the view treats a rejected publish
        // the same as a failed request.
        if (hasDelete) {
            presenter.view.showDeleteSuccess();
        } else {
            presenter.view.onError(new VolleyError());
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
