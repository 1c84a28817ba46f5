/*
 * Ends the multi-receiver send on the main thread. Any emitted result clears the type-4 draft,
 * ends progress and shows the send-success notice; the Boolean value is not checked. An error ends
 * progress and shows the converted error.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.Subscriber;

class SaveThemeSubscriber extends Subscriber<Boolean> {
    final TemplatePresenter presenter;

    SaveThemeSubscriber(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        presenter.model.clearCache();
        presenter.view.onFinish();
        presenter.view.showSendSuccess();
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
