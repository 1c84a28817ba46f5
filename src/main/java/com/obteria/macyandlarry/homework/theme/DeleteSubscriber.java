package com.obteria.macyandlarry.homework.theme;

import com.android.volley.VolleyError;

class DeleteSubscriber extends c.g.r<Boolean> {
     final MessageThemePresenter presenter;

    DeleteSubscriber(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean hasDelete) {
        presenter.view.onFinish();
        // A false flag is reported as an empty VolleyError, so the view's error path also handles
        // a server-side rejection.
        if (hasDelete) {
            presenter.view.showDeleteSuccess();
        } else {
            presenter.view.onError(new VolleyError());
        }
    }

    @Override
    public void a(Throwable e) {
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void d_() {

    }
}
