/*
 * Final subscriber of addCommentToTheme on the main thread. onNext ignores the comment and reports
 * showSuccess after onFinish. onError sends onFinish and then the presenter's converted error to
 * the view.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentSubscriber extends Subscriber<ThemeComment> {
    final ThemePresenter presenter;

    CommentSubscriber(ThemePresenter presenter) {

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
    public void onNext(ThemeComment themeComment) {
        presenter.view.onFinish();
        presenter.view.showSuccess();
    }
}
