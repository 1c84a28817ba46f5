/*
 * Ends the single theme send on the main thread. Progress stops first. True shows the save-success
 * notice, false becomes a VolleyError with a fixed message, and thrown errors are converted by the
 * presenter.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.Subscriber;

import com.android.volley.VolleyError;

class SendResultAction extends Subscriber<Boolean> {
    final TemplatePresenter presenter;

    SendResultAction(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        presenter.view.onFinish();
        if (aBoolean) {
            presenter.view.showSaveSuccess();
        } else {
            presenter.view.onError(new VolleyError("操作失败"));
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
