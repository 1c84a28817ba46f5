/*
 * The main-thread end of ThemePresenter.addComment. Both outcomes first call onFinish on the view,
 * then either report success or pass the error through the presenter's toVolleyError.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentPostObserver extends Subscriber<ThemeComment> {
    final ThemePresenter presenter;

    CommentPostObserver(ThemePresenter presenter) {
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
    public void onNext(ThemeComment comment) {
        // The posted comment is not used here, because the earlier doOnNext steps already added it
        // to the theme and stored it.
        presenter.view.onFinish();
        presenter.view.onCommentSuccess();
    }
}
