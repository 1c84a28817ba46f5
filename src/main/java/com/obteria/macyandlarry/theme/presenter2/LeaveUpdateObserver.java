/*
 * The main-thread end of ThemePresenter.a.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Subscriber;

class LeaveUpdateObserver extends Subscriber<Boolean> {
    final ThemePresenter presenter;

    LeaveUpdateObserver(ThemePresenter presenter) {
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
        // A false result only ends progress: unlike CommentRemoveObserver, no error reaches the
        // view, and the earlier doOnNext steps changed nothing.
        if(result)
            presenter.view.onLeaveSuccess();
    }
}
