/*
 * Final step of ThemePresenter.markExcellent, run on the main thread: hides the loading state and
 * reports success or an error to the view.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.android.volley.VolleyError;

class ExcellentSubscriber extends Subscriber<Boolean> {
        final ThemePresenter presenter;

        ExcellentSubscriber(ThemePresenter presenter) {
                super();
                this.presenter = presenter;
        }

        @Override
        public void onNext(Boolean success) {
                presenter.view.hideLoading();
                if (success) {
                        presenter.view.onExcellentSuccess();
                } else {
                        // Reached when the server answers false. In that case MarkExcellentAction
                        // and DeleteThemeAction changed nothing, and the view gets an empty
                        // VolleyError.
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
