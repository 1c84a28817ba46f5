package com.obteria.macyandlarry.message.theme.template;

import c.bu;

class SaveThemeSubscriber extends bu<Boolean> {
    final TemplatePresenter presenter;

    SaveThemeSubscriber(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean aBoolean) {
        // The Boolean is not checked: the draft is cleared and success is shown for any value.
        presenter.model.clearCache();
        presenter.view.onFinish();
        presenter.view.showSendSuccess();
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
