/*
 * Final step of ThemePresenter.cancelLike, run on the main thread: hides the loading state and
 * tells the view whether the cancel took effect.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.android.volley.VolleyError;

class CancelLikeSubscriber extends Subscriber<Boolean> {
        final ThemePresenter presenter;

        CancelLikeSubscriber(ThemePresenter presenter) {
                super();
                this.presenter = presenter;
        }

        @Override
        public void onNext(Boolean success) {
                presenter.view.hideLoading();
                // A false server flag is not an exception, so it is turned into an empty
                // VolleyError for the view.
                if (success) {
                        presenter.view.onThemeUpdated();
                } else {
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
