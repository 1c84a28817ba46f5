/*
 * Final subscriber of ThemePresenter.send. On a result it ends the view's progress and shows the
 * result. On an error it ends progress and passes the failure to the view after converting it with
 * the presenter's toVolleyError.
 */
package com.obteria.macyandlarry.theme;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.MessageTheme;

class ThemeSubscriber extends Subscriber<MessageTheme> {

    final ThemePresenter presenter;

    ThemeSubscriber(ThemePresenter itself) {
        presenter = itself;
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
    public void onNext(MessageTheme theme) {
        presenter.view.onFinish();
        presenter.view.showResult();
    }
}
