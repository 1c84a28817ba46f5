/*
 * Main-thread end of theme creation: clears the progress state, then shows save success for each
 * emitted theme or shows the converted error.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class PublishSubscriber extends rx.Subscriber<MessageTheme> {
     final MessageThemePresenter presenter;

    PublishSubscriber(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(MessageTheme messageTheme) {
        presenter.view.onFinish();
        // The emitted theme is not inspected, so any item counts as success.
        presenter.view.showSaveSuccess();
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
